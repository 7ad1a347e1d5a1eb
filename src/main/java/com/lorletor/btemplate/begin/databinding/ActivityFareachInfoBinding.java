/*
 * Inflates activity_fareach_info, looks up every view by id once, and gives the four lists their
 * layouts; setVariable then wires those views to a FareachInfoViewModel through ViewBindings. Text
 * views follow the model's observable fields, taps run its commands, the comment box writes back
 * both ways, and each list renders its model items into rows of its own layout. Comment rows run
 * no command: they post their item onto the model's comment or reply event, which the activity
 * observes to open its popups.
 */
package com.lorletor.btemplate.begin.databinding;

import core.dmfh.mvvmx.binding.ViewBindings;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crease.componentd.data.entry.detail.BaseInfoEntity;
import com.lorletor.btemplate.begin.BR;
import com.lorletor.btemplate.begin.R;
import com.lorletor.btemplate.begin.detail.ui.FareachCollectionItem;
import com.lorletor.btemplate.begin.detail.ui.FareachCommentItem;
import com.lorletor.btemplate.begin.detail.ui.FareachExtraItemViewModel;
import com.lorletor.btemplate.begin.detail.ui.FareachInfoViewModel;
import com.lorletor.btemplate.begin.detail.ui.FareachTitleItem;

import inc.tutal.deck.util.basewidget.VideoPlayerView;

/**
 * Binding of activity_fareach_info: the video's texts, its episodes, series entries and comments,
 * the collect, share, reload, uploader and comment controls, and the controls the screen's popups
 * open from (intro, sources, episodes, speed, more, download, feedback, bullet comments), the
 * player, which plays the episode's address, and the feed ad's place.
 */
public class ActivityFareachInfoBinding extends ViewDataBinding {
    public final TextView tvFareachPlayUrl;
    public final TextView tvFareachBarrageList;
    public final TextView tvFareachReload;
    public final TextView tvFareachName;
    public final TextView tvFareachEpisodeStatus;
    public final TextView tvFareachNotice;
    public final TextView tvFareachIntro;
    public final TextView tvFareachSource;
    public final TextView tvFareachSpeed;
    public final TextView tvFareachMore;
    public final View llFareachCollect;
    public final ImageView ivFareachCollect;
    public final TextView tvFareachCollect;
    public final TextView tvFareachDownload;
    public final TextView tvFareachShare;
    public final TextView tvFareachFeedback;
    public final TextView tvFareachBarrage;
    public final TextView tvFareachUploadName;
    public final TextView tvFareachSetNum;
    public final RecyclerView rvFareachExtra;
    public final RecyclerView rvFareachTitle;
    public final RecyclerView rvFareachCollection;
    public final RecyclerView rvFareachComment;
    public final EditText etFareachComment;
    public final TextView tvFareachSend;
    public final View rlFareachPlayer;
    public final VideoPlayerView vpFareachPlayer;
    public final FrameLayout flFareachAd;

    private ActivityFareachInfoBinding(View root) {
        super(root);
        tvFareachPlayUrl = root.findViewById(R.id.tv_fareach_play_url);
        tvFareachBarrageList = root.findViewById(R.id.tv_fareach_barrage_list);
        tvFareachReload = root.findViewById(R.id.tv_fareach_reload);
        tvFareachName = root.findViewById(R.id.tv_fareach_name);
        tvFareachEpisodeStatus = root.findViewById(R.id.tv_fareach_episode_status);
        tvFareachNotice = root.findViewById(R.id.tv_fareach_notice);
        tvFareachIntro = root.findViewById(R.id.tv_fareach_intro);
        tvFareachSource = root.findViewById(R.id.tv_fareach_source);
        tvFareachSpeed = root.findViewById(R.id.tv_fareach_speed);
        tvFareachMore = root.findViewById(R.id.tv_fareach_more);
        llFareachCollect = root.findViewById(R.id.ll_fareach_collect);
        ivFareachCollect = root.findViewById(R.id.iv_fareach_collect);
        tvFareachCollect = root.findViewById(R.id.tv_fareach_collect);
        tvFareachDownload = root.findViewById(R.id.tv_fareach_download);
        tvFareachShare = root.findViewById(R.id.tv_fareach_share);
        tvFareachFeedback = root.findViewById(R.id.tv_fareach_feedback);
        tvFareachBarrage = root.findViewById(R.id.tv_fareach_barrage);
        tvFareachUploadName = root.findViewById(R.id.tv_fareach_upload_name);
        tvFareachSetNum = root.findViewById(R.id.tv_fareach_set_num);
        rvFareachExtra = root.findViewById(R.id.rv_fareach_extra);
        rvFareachTitle = root.findViewById(R.id.rv_fareach_title);
        rvFareachCollection = root.findViewById(R.id.rv_fareach_collection);
        rvFareachComment = root.findViewById(R.id.rv_fareach_comment);
        etFareachComment = root.findViewById(R.id.et_fareach_comment);
        tvFareachSend = root.findViewById(R.id.tv_fareach_send);
        rlFareachPlayer = root.findViewById(R.id.rl_fareach_player);
        vpFareachPlayer = root.findViewById(R.id.vp_fareach_player);
        flFareachAd = root.findViewById(R.id.fl_fareach_ad);
        // The extra items scroll sideways in a single row.
        rvFareachExtra.setLayoutManager(new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false));
        // Title items fill a six-column grid: 20 items give three full rows and a fourth holding
        // two.
        rvFareachTitle.setLayoutManager(new GridLayoutManager(root.getContext(), 6));
        // Collection entries and comments stack vertically, one per row.
        rvFareachCollection.setLayoutManager(new LinearLayoutManager(root.getContext()));
        rvFareachComment.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    public static ActivityFareachInfoBinding inflate(LayoutInflater inflater) {
        // inflate is the only way in, since the constructor is private; the root is built without
        // a parent, for the caller to attach.
        return new ActivityFareachInfoBinding(inflater.inflate(R.layout.activity_fareach_info, null, false));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any variable other than viewModel is refused and leaves the views unbound.
        if (variableId != BR.viewModel) {
            return false;
        }
        // The value must be a non-null FareachInfoViewModel; another type throws
        // ClassCastException here, and null fails on the first getter.
        FareachInfoViewModel vm = (FareachInfoViewModel) value;
        ViewBindings.text(tvFareachPlayUrl, vm.getPlayUrl());
        // The same playUrl field feeds both the address text and, through observe, the player's
        // play method.
        ViewBindings.observe(vpFareachPlayer, vm.getPlayUrl(), vm.getPlayUrl(), vpFareachPlayer.getPlayer()::play);
        ViewBindings.text(tvFareachBarrageList, vm.getBarrages());
        ViewBindings.text(tvFareachEpisodeStatus, vm.getEpisodeStatus());
        ViewBindings.text(tvFareachNotice, vm.getNotice());
        // Name and uploader both come from the entity: a null entity blanks both, a missing
        // nickname blanks only the uploader line, and otherwise it reads UP主： followed by the
        // nickname.
        ViewBindings.observe(tvFareachName, vm.getEntity(), vm.getEntity(), (BaseInfoEntity video) -> {
            tvFareachName.setText(video == null ? "" : video.getVod_name());
            tvFareachUploadName.setText(video == null || video.getUpload_nick_name() == null ? "" : "UP主：" + video.getUpload_nick_name());
        });
        // The icon is whatever drawable collectIcon holds, set directly on the image.
        ViewBindings.observe(ivFareachCollect, vm.collectIcon(), vm.collectIcon(), ivFareachCollect::setImageDrawable);
        // Boolean.TRUE.equals treats a null state as not collected, so the label reads 收藏 until
        // the state is true, then 已收藏.
        ViewBindings.observe(tvFareachCollect, vm.collectState(), vm.collectState(),
                collected -> tvFareachCollect.setText(Boolean.TRUE.equals(collected) ? "已收藏" : "收藏"));
        // Taps anywhere on the collect row, not just its icon or label, run the collect command.
        ViewBindings.click(llFareachCollect, vm.getCollectCommand());
        ViewBindings.click(tvFareachShare, vm.getShareCommand());
        ViewBindings.click(tvFareachReload, vm.getReloadCommand());
        ViewBindings.click(tvFareachUploadName, vm.getOriginCommand());
        ViewBindings.click(tvFareachSend, vm.getSendCommentCommand());
        // The comment box and commentText stay in sync both ways, so the model's field holds what
        // the user has typed.
        ViewBindings.twoWay(etFareachComment, vm.getCommentText());
        // Each extra row is itself a TextView; its text is the extra name's value at bind time,
        // while selection and taps go through the item's own field and command.
        ViewBindings.list(rvFareachExtra, vm.getExtraItems(), R.layout.item_fareach_extra, (View view, FareachExtraItemViewModel item) -> {
            ((TextView) view).setText(item.getExtraName().get());
            ViewBindings.selected(view, item, item.getSelected());
            ViewBindings.click(view, item.getClickCommand());
        });
        // Title rows are bound the same way as extra rows, from the item's title, selected field
        // and command.
        ViewBindings.list(rvFareachTitle, vm.getTitleItems(), R.layout.item_fareach_title, (View view, FareachTitleItem item) -> {
            ((TextView) view).setText(item.getTitle().get());
            ViewBindings.selected(view, item, item.getSelected());
            ViewBindings.click(view, item.getCommand());
        });
        // Collection rows carry two texts, the entry and its title, looked up inside the row's
        // layout.
        ViewBindings.list(rvFareachCollection, vm.getCollectionItems(), R.layout.item_fareach_collection, (View view, FareachCollectionItem item) -> {
            ((TextView) view.findViewById(R.id.tv_item_collection)).setText(item.getCollection().get());
            ((TextView) view.findViewById(R.id.tv_item_title)).setText(item.getTitle().get());
            ViewBindings.selected(view, item, item.getSelected());
            ViewBindings.click(view, item.getCommand());
        });
        // Comment rows show nickname, time and content; their taps go to the view model's events
        // rather than to item commands.
        ViewBindings.list(rvFareachComment, vm.getCommentItems(), R.layout.item_fareach_comment, (View view, FareachCommentItem item) -> {
            ((TextView) view.findViewById(R.id.tv_item_nickname)).setText(item.getNickname().get());
            ((TextView) view.findViewById(R.id.tv_item_time)).setText(item.getCreateTime().get());
            TextView content = view.findViewById(R.id.tv_item_content);
            content.setText(item.getContent().get());
            // LinkMovementMethod makes links inside the comment content respond to taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            ViewBindings.selected(view, item, item.getSelected());
            // Tapping the row posts the item on commentEvent, which the activity answers with the
            // delete or report popup anchored to this row.
            view.setOnClickListener(v -> vm.getCommentEvent().setValue(item));
            // The reply button posts to replyEvent instead; having its own listener, its taps do
            // not also reach the row's listener.
            view.findViewById(R.id.tv_item_reply).setOnClickListener(v -> vm.getReplyEvent().setValue(item));
        });
        // True tells the caller the view model was bound.
        return true;
    }
}
