/*
 * Inflates activity_begin_at and keeps its two views, found by id once at construction; it binds
 * no data.
 */
package com.lorletor.btemplate.begin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lorletor.btemplate.begin.BR;
import com.lorletor.btemplate.begin.R;

/** Binding of activity_begin_at: the top image the consent popup anchors to, and the WebView giving the user agent. */
public class ActivityBeginAtBinding extends ViewDataBinding {
    public final ImageView ivBeginTop;
    public final WebView wbBeginUa;

    private ActivityBeginAtBinding(View root) {
        super(root);
        ivBeginTop = root.findViewById(R.id.iv_begin_top);
        wbBeginUa = root.findViewById(R.id.wb_begin_ua);
    }

    public static ActivityBeginAtBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller attaches the root, as an
        // activity's setContentView does.
        return new ActivityBeginAtBinding(inflater.inflate(R.layout.activity_begin_at, null, false));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // A view model is reported as bound, though nothing is read from it; any other id returns
        // false.
        return variableId == BR.viewModel;
    }
}
