/*
 * Shows the first plant recognition result and its picture, handed over in the static fields
 * sPlantRets and sBitmap, which must be set, with at least one entry, before this activity starts.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.view.View;

import aqdz.qwej.rogc.R;

import app.binding.ActivityPlantRecBinding;

import flc.ast.BaseAc;

import java.util.List;

import stark.common.apis.base.ImgPlantRet;
import stark.common.basic.event.EventStatProxy;

public class PlantRecActivity extends BaseAc<ActivityPlantRecBinding> {
    public static List<ImgPlantRet> sPlantRets;
    public static Bitmap sBitmap;

    @Override
    public int onCreate() {
        return R.layout.activity_plant_rec;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this,mDataBinding.item);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        // Only the first entry is shown; any further results are ignored.
        mDataBinding.tvTitleName.setText(sPlantRets.get(0).name);
        mDataBinding.tvTitleDesc.setText(sPlantRets.get(0).baike_info.description);
        mDataBinding.ivRec.setImageBitmap(sBitmap);
    }
}
