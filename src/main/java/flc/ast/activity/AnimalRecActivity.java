/*
 * Displays one animal recognition result passed in through the static fields sAnimRets and
 * sBitmap, which must be set before the screen starts. initData shows the first result's name and
 * description together with the bitmap. A click on binding view a calls onBackPressed.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.view.View;

import aqdz.qwej.rogc.R;

import app.binding.AnimalRecBinding;

import flc.ast.BaseAc;

import java.util.List;

import stark.common.apis.base.ImgAnimalRet;

public class AnimalRecActivity extends BaseAc<AnimalRecBinding> {
    
    public static List<ImgAnimalRet> sAnimRets;
    public static Bitmap sBitmap;
    
    @Override
    public int onCreate() {
        return R.layout.activity_animal_rec;
    }
    
    @Override
    public void initView() {
        mDataBinding.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    
    @Override
    public void initData() {
        // sAnimRets must hold at least one entry; only index 0 is shown.
        mDataBinding.d.setText(sAnimRets.get(0).name);
        mDataBinding.c.setText(sAnimRets.get(0).baike_info.description);
        mDataBinding.b.setImageBitmap(sBitmap);
    }
}
