/*
 * Inflates activity_my_fareach_origin, keeps its nickname text, refresh layout and vertical list,
 * and on setVariable binds the text and the list to a MyFareachOriginViewModel. The refresh layout
 * is exposed as a field but not bound here.
 */
package com.lorletor.btemplate.begin.databinding;

import core.dmfh.mvvmx.binding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorletor.btemplate.begin.BR;
import com.lorletor.btemplate.begin.R;
import com.lorletor.btemplate.begin.detail.origin.MyFareachOriginViewModel;
import com.lorletor.btemplate.begin.detail.ui.FareachOriginItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of activity_my_fareach_origin: the uploader's name over the refreshable list of their videos. */
public class ActivityMyFareachOriginBinding extends ViewDataBinding {
    public final TextView tvOriginNickName;
    public final SmartRefreshLayout refreshDepthLayout;
    public final RecyclerView rvFareachOrigin;

    private ActivityMyFareachOriginBinding(View root) {
        super(root);
        tvOriginNickName = root.findViewById(R.id.tv_origin_nick_name);
        refreshDepthLayout = root.findViewById(R.id.refresh_depth_layout);
        rvFareachOrigin = root.findViewById(R.id.rv_fareach_origin);
        rvFareachOrigin.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    public static ActivityMyFareachOriginBinding inflate(LayoutInflater inflater) {
        return new ActivityMyFareachOriginBinding(inflater.inflate(R.layout.activity_my_fareach_origin, null, false));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        MyFareachOriginViewModel vm = (MyFareachOriginViewModel) value;
        // The nickname text follows the model's uploadNickName.
        ViewBindings.text(tvOriginNickName, vm.getUploadNickName());
        // Each row shows one FareachOriginItem: its title comes straight from the entity, the
        // other texts from the item's fields at bind time, and its icon from the item.
        ViewBindings.list(rvFareachOrigin, vm.getItems(), R.layout.item_fareach_origin, (View view, FareachOriginItem item) -> {
            ((TextView) view.findViewById(R.id.tv_item_title)).setText(item.getEntity().getVod_name());
            ((TextView) view.findViewById(R.id.tv_item_type)).setText(item.getTypeName().get());
            ((TextView) view.findViewById(R.id.tv_item_subtitle)).setText(item.getSubtitle().get());
            ((TextView) view.findViewById(R.id.tv_item_score)).setText(item.getScore().get());
            ((TextView) view.findViewById(R.id.tv_item_director)).setText(item.getDirector().get());
            ((TextView) view.findViewById(R.id.tv_item_actors)).setText(item.getActors().get());
            ((TextView) view.findViewById(R.id.tv_item_area)).setText(item.getArea().get() + " · " + item.getYear().get());
            ((ImageView) view.findViewById(R.id.iv_item_icon)).setImageDrawable(item.getIcon());
            // A row is selected only when the entity's is_selected is exactly 1, the same value
            // that makes MyFareachOriginViewModel.onItemClick close the list instead of opening a
            // detail screen.
            view.setSelected(item.getEntity().getIs_selected() == 1);
            ViewBindings.click(view, item.getCommand());
        });
        return true;
    }
}
