// Small working replacement for Android-PickerView (not served by any registry): shows a list of options in an AlertDialog and reports the chosen index.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void show() {
        int n = items == null ? 0 : items.size();
        CharSequence[] labels = new CharSequence[n];
        for (int i = 0; i < n; i++) labels[i] = String.valueOf(items.get(i));
        new AlertDialog.Builder(context).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The second and third indexes are always 0 here, whereas Android-PickerView
                // reports the chosen position of each linked wheel.
                if (listener != null) listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
            }
        }).show();
    }
}
