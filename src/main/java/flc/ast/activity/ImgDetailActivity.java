/*
 * Displays the image at the static imgPath with Glide, so the caller sets imgPath before starting
 * the screen, and the status bar uses light text.
 */
package flc.ast.activity;

import android.view.View;

import aqdz.qwej.rogc.R;

import com.bumptech.glide.Glide;

import app.binding.ImgDetailBinding;

import flc.ast.BaseAc;

public class ImgDetailActivity extends BaseAc<ImgDetailBinding> {

    public static String imgPath;

    @Override
    public int onCreate() {
        return R.layout.activity_img_detail;
    }

    @Override
    public void initView() {
        mDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        // Glide loads the path given by imgPath into the image view.
        Glide.with(mContext).load(imgPath).into(mDataBinding.imageView);
    }

    @Override
    public boolean isStatusBarTextDark() {
        return false;
    }
}
