/*
 * Stand-in for the SKU library's panel (com.taobao.tao.sku.view.MainSkuFragment): a fragment listing
 * the model's SKUs, one choice each (those out of stock disabled), with a confirm and a close button.
 * Confirm stores the chosen SKU in the model and tells the outside listener (type 4; an item without
 * SKUs is confirmed with none); close and back tell it type 3. show/hide show and hide the fragment in
 * the given manager. The display options are not kept: this panel has no area or quantity part to show.
 */
package com.taobao.tao.sku.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taobao.tao.newsku.NewSkuModel;
import com.taobao.tao.sku.control.SkuOutsideNotifyListener;
import com.taobao.tao.sku.entity.dto.DisplayDTO;

public class MainSkuFragment extends Fragment {
    private SkuOutsideNotifyListener mListener;
    private NewSkuModel mModel;
    private RadioGroup mChoices;

    public void setSkuOutsideNotifyListener(SkuOutsideNotifyListener listener) {
        mListener = listener;
    }

    public void setDisplayDTO(DisplayDTO displayDTO) {
    }

    public void setSkuModel(NewSkuModel model) {
        mModel = model;
        fillChoices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setClickable(true);
        mChoices = new RadioGroup(inflater.getContext());
        root.addView(mChoices);
        Button confirm = new Button(inflater.getContext());
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View checked = mChoices.findViewById(mChoices.getCheckedRadioButtonId());
                if (mModel != null && checked != null && mModel.selectSku((String) checked.getTag())) {
                    tell(4, checked.getTag());
                } else if (mModel != null && mModel.getSkus().isEmpty()) {
                    // an item without SKUs: only the quantity is confirmed
                    tell(4, null);
                }
            }
        });
        root.addView(confirm);
        Button close = new Button(inflater.getContext());
        close.setText(android.R.string.cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tell(3, null);
            }
        });
        root.addView(close);
        fillChoices();
        return root;
    }

    private void fillChoices() {
        if (mChoices == null || mModel == null) {
            return;
        }
        mChoices.removeAllViews();
        for (NewSkuModel.Sku sku : mModel.getSkus()) {
            RadioButton choice = new RadioButton(mChoices.getContext());
            choice.setId(View.generateViewId());
            choice.setTag(sku.skuId);
            choice.setText(sku.title);
            choice.setEnabled(sku.stock > 0);
            mChoices.addView(choice);
            if (sku.skuId != null && sku.skuId.equals(mModel.getTradeVO().skuId)) {
                mChoices.check(choice.getId());
            }
        }
    }

    private void tell(int type, Object object) {
        if (mListener != null) {
            mListener.notify(type, object);
        }
    }

    public void show(FragmentManager manager) {
        manager.beginTransaction().show(this).commitAllowingStateLoss();
    }

    public void hide(FragmentManager manager) {
        manager.beginTransaction().hide(this).commitAllowingStateLoss();
    }

    /** Back closes a panel that is showing. */
    public boolean onBackPressed() {
        if (isAdded() && !isHidden()) {
            tell(3, null);
            return true;
        }
        return false;
    }
}
