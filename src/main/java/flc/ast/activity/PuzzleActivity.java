/*
 * Builds a photo collage from the image paths that a caller puts in the static listPath before
 * opening this screen. initView creates the adapters and starts setPic, which loads every path as
 * a bitmap on a background thread and then places the bitmaps into the puzzle view with the
 * current layout. Four tabs (layout, border, sticker, text) each show one panel after
 * clearAdjustView hides them all, and item clicks on the three list adapters change the border
 * colour, add or clear stickers, or recolour the text sticker. Saving renders the whole container
 * to a bitmap, writes it to the album and copies it into a myImage folder. initData fills adapters
 * that only initView creates, so initView must run first.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.jigsaw.puzzle.PuzzleLayout;
import com.valtaza.jigsaw.puzzle.PuzzleUtils;
import com.valtaza.jigsaw.puzzle.adapter.PuzzleLayoutAdapter;
import com.valtaza.jigsaw.puzzle.template.slant.NumberSlantLayout;
import com.valtaza.jigsaw.puzzle.template.straight.NumberStraightLayout;

import flc.ast.BaseAc;
import flc.ast.bean.MyColorBean;
import flc.ast.bean.MyStickerBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.RxUtil;

import app.adapter.ColorAdapter;
import app.adapter.PuzzleStickerAdapter;
import app.binding.ActivityPuzzleBinding;

@SuppressWarnings("all")
public class PuzzleActivity extends BaseAc<ActivityPuzzleBinding> {

    /**
     * Static, so it is shared by every instance and must be filled before the activity starts; its
     * size sets how many cells each layout has, and its order sets the order of mBmpList.
     */
    public static List<String> listPath = new ArrayList<>();

    /**
     * Theme index passed as the third argument when the first straight layout is built in
     * initData.
     */
    private int defaultSel = 0;
    /**
     * Built once in initData for the picture count, then applied again with the loaded bitmaps
     * when setPic finishes.
     */
    private PuzzleLayout puzzleLayout;
    private ColorAdapter colorAdapter;
    private PuzzleStickerAdapter stickerAdapter;
    /**
     * Filled on a background thread with one entry per path, in listPath order, and it may hold
     * null where a file could not be read.
     */
    List<Bitmap> mBmpList = new ArrayList<>();
    /**
     * The three positions below record the selected row of each list; they start at 0 because row
     * 0 of each list is created selected.
     */
    private int borderColorPos = 0;
    private int stickerPos = 0;
    private ColorAdapter textColorAdapter;
    private int textColorPos = 0;

    /**
     * Puts all four tabs back in their unselected style (size 15, grey) and hides every panel, so
     * each tab case in onClickCallback can then highlight just its own tab and panel.
     */
    private void clearAdjustView() {
        mDataBinding.tvLayout.setTextSize(15);
        mDataBinding.tvLayout.setTextColor(Color.parseColor("#9E9E9E"));
        mDataBinding.layoutIndicator.setVisibility(View.GONE);
        mDataBinding.rvLayout.setVisibility(View.GONE);

        mDataBinding.tvBorder.setTextSize(15);
        mDataBinding.tvBorder.setTextColor(Color.parseColor("#9E9E9E"));
        mDataBinding.borderIndicator.setVisibility(View.GONE);
        mDataBinding.rvBorderColor.setVisibility(View.GONE);

        mDataBinding.tvSticker.setTextSize(15);
        mDataBinding.tvSticker.setTextColor(Color.parseColor("#9E9E9E"));
        mDataBinding.stickerIndicator.setVisibility(View.GONE);
        mDataBinding.rvSticker.setVisibility(View.GONE);

        mDataBinding.tvText.setTextSize(15);
        mDataBinding.tvText.setTextColor(Color.parseColor("#9E9E9E"));
        mDataBinding.textIndicator.setVisibility(View.GONE);
        mDataBinding.textPanel.setVisibility(View.GONE);
    }

    /**
     * Blocks until the image is ready because of get(), so it must be called off the UI thread, as
     * setPic does. If Glide fails, the file is decoded in full and stretched to exactly minWidth x
     * minHeight, without keeping the aspect ratio; if that fails too, the answer is null.
     */
    private Bitmap getScaleBitmap(String filePath, int minWidth, int minHeight) {
        Bitmap bitmap;
        try {
            bitmap = Glide.with(this)
                .asBitmap()
                .load(filePath)
                .submit(minWidth, minHeight)
                .get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            bitmap = BitmapFactory.decodeFile(filePath);
            // An unreadable file gives null, which leaves its cell of the collage empty.
            if (bitmap != null) {
                bitmap = Bitmap.createScaledBitmap(bitmap, minWidth, minHeight, true);
            }
        }
        return bitmap;
    }

    /**
     * Turns the chosen layout's class into the type code PuzzleUtils takes (0 for slant, 1 for
     * straight), keeps its theme, and builds a new layout for the current picture count. For
     * example, a straight layout with theme 3 and four paths becomes getPuzzleLayout(1, 4, 3). A
     * layout of any other class falls through with type 0 and theme 0.
     */
    private void applyLayout(PuzzleLayout layout) {
        int type = 0;
        int theme = 0;
        if (layout instanceof NumberSlantLayout) {
            type = 0;
            theme = ((NumberSlantLayout) layout).getTheme();
        } else if (layout instanceof NumberStraightLayout) {
            type = 1;
            theme = ((NumberStraightLayout) layout).getTheme();
        }

        mDataBinding.puzzleView.setPuzzleLayout(PuzzleUtils.getPuzzleLayout(type, listPath.size(), theme));
        // The same bitmaps are added again after every layout change, because the puzzle view is
        // given a newly built layout each time.
        mDataBinding.puzzleView.addPieces(mBmpList);
    }


    /**
     * Shows a progress dialog and waits one second on the main thread before capturing. The save
     * button hides both sticker help boxes just before this call, so the capture comes one second
     * after that.
     */
    private void saveImg() {
        showDialog(getString(R.string.save_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        //存目录下
                        Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.puzzleContainer);
                        File file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
                        //存myImage下
                        String dstPath = PathUtils.getFilesPathExternalFirst() + "/myImage/" + FileUtils.getFileName(file.getPath());
                        String source = file.getPath();
                        FileUtils.copy(source, dstPath);
                        // The emitted value is only a signal; accept ignores it, closes the dialog
                        // and shows the success toast.
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String path) {
                        dismissDialog();
                        ToastUtils.showShort(getString(R.string.save_suc));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, 1000);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Every image is requested at half the screen width and height; on a 1080 x 2340 screen, for
     * example, each request is 540 x 1170.
     */
    private void setPic() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {

                int w = DensityUtil.getWith(mContext) / 2;
                int h = DensityUtil.getHeight(mContext) / 2;

                // This has to stay in doBackground because getScaleBitmap blocks until each image
                // is ready.
                for (String path : listPath) {
                    Bitmap bmp = getScaleBitmap(path, w, h);
                    mBmpList.add(bmp);
                }

                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean aBoolean) {
                dismissDialog();

                // Posting to the puzzle view runs applyLayout from the view's message queue, after
                // the dialog has been dismissed.
                mDataBinding.puzzleView.post(new Runnable() {
                    @Override
                    public void run() {
                        applyLayout(puzzleLayout);

                    }
                });
            }
        });
    }

    /**
     * Row layout that PuzzleLayoutAdapter uses for each layout thumbnail.
     */
    public int getPuzzleItemLayoutId() {
        return R.layout.item_jigsaw_puzzle_layout_light;
    }

    /**
     * The list offers every layout PuzzleUtils has for the picture count, and a tap re-lays the
     * pieces through applyLayout. The first layout shown is a straight one (type 1) whose theme is
     * defaultSel.
     */
    @Override
    public void initData() {

        mDataBinding.rvLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        PuzzleLayoutAdapter puzzleLayoutAdapter = new PuzzleLayoutAdapter(getPuzzleItemLayoutId());
        puzzleLayoutAdapter.setListDatas(PuzzleUtils.getPuzzleLayouts(listPath.size()));
        puzzleLayoutAdapter.setListener(layout -> applyLayout(layout));
        mDataBinding.rvLayout.setAdapter(puzzleLayoutAdapter);

        puzzleLayout = PuzzleUtils.getPuzzleLayout(1, listPath.size(), defaultSel);
        mDataBinding.puzzleView.setPuzzleLayout(puzzleLayout);

        // Border palette of 16 colours; only the first (white) is marked selected, which matches
        // borderColorPos 0.
        List<MyColorBean> data = new ArrayList<>();
        data.add(new MyColorBean("#FFFFFF", true));
        data.add(new MyColorBean("#333333", false));
        data.add(new MyColorBean("#E12D2D", false));
        data.add(new MyColorBean("#FFA8A8", false));
        data.add(new MyColorBean("#FFB652", false));
        data.add(new MyColorBean("#FFF62C", false));
        data.add(new MyColorBean("#79BA56", false));
        data.add(new MyColorBean("#35B9B0", false));
        data.add(new MyColorBean("#3F68BC", false));
        data.add(new MyColorBean("#9F45F1", false));
        data.add(new MyColorBean("#E85C90", false));
        data.add(new MyColorBean("#C0C0C0", false));
        data.add(new MyColorBean("#CA58C9", false));
        data.add(new MyColorBean("#8A72E1", false));
        data.add(new MyColorBean("#46D5AF", false));
        data.add(new MyColorBean("#5E8C4F", false));
        colorAdapter.setList(data);

        mDataBinding.puzzleView.setNeedDrawLine(true);
        mDataBinding.puzzleView.setNeedDrawOuterLine(true);
        // Draws the border in item 0's colour, so the lines on first display match the highlighted
        // swatch.
        mDataBinding.puzzleView.setLineColor(Color.parseColor(colorAdapter.getItem(0).getColor()));

        // Row 0 has no image (0) and acts as "no sticker": selecting it clears the sticker view,
        // and the other 12 rows hold drawable resources.
        List<MyStickerBean> listBean = new ArrayList<>();
        listBean.add(new MyStickerBean(0, true));
        listBean.add(new MyStickerBean(R.drawable.iv_tz1, false));
        listBean.add(new MyStickerBean(R.drawable.iv_tz2, false));
        listBean.add(new MyStickerBean(R.drawable.iv_tz3, false));
        listBean.add(new MyStickerBean(R.drawable.iv_tz4, false));
        listBean.add(new MyStickerBean(R.drawable.iv_tz5, false));
        listBean.add(new MyStickerBean(R.drawable.iv_tz6, false));
        listBean.add(new MyStickerBean(R.drawable.iv_tz7, false));
        listBean.add(new MyStickerBean(R.drawable.iv_tz8, false));
        listBean.add(new MyStickerBean(R.drawable.iv_tz9, false));
        listBean.add(new MyStickerBean(R.drawable.iv_tz10, false));
        listBean.add(new MyStickerBean(R.drawable.iv_tz11, false));
        listBean.add(new MyStickerBean(R.drawable.iv_tz12, false));
        stickerAdapter.setList(listBean);

        // Text palette with the same 16 colours, again only the first selected, which matches
        // textColorPos 0.
        List<MyColorBean> text_data = new ArrayList<>();
        text_data.add(new MyColorBean("#FFFFFF", true));
        text_data.add(new MyColorBean("#333333", false));
        text_data.add(new MyColorBean("#E12D2D", false));
        text_data.add(new MyColorBean("#FFA8A8", false));
        text_data.add(new MyColorBean("#FFB652", false));
        text_data.add(new MyColorBean("#FFF62C", false));
        text_data.add(new MyColorBean("#79BA56", false));
        text_data.add(new MyColorBean("#35B9B0", false));
        text_data.add(new MyColorBean("#3F68BC", false));
        text_data.add(new MyColorBean("#9F45F1", false));
        text_data.add(new MyColorBean("#E85C90", false));
        text_data.add(new MyColorBean("#C0C0C0", false));
        text_data.add(new MyColorBean("#CA58C9", false));
        text_data.add(new MyColorBean("#8A72E1", false));
        text_data.add(new MyColorBean("#46D5AF", false));
        text_data.add(new MyColorBean("#5E8C4F", false));
        textColorAdapter.setList(text_data);

        // Starts the text sticker in white so that it matches the text swatch selected at position
        // 0.
        mDataBinding.textStickerView.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Creates the three adapters that initData later fills, and routes their item clicks to
     * onItemClickCallback. setPic goes last, after the listeners are attached, and starts the
     * image loading.
     */
    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.eventContainer);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Passing this sends the click to onClickCallback, which switches on the view id.
        mDataBinding.ivPuzzleSave.setOnClickListener(this);

        mDataBinding.rvBorderColor.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorAdapter();
        mDataBinding.rvBorderColor.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(this);
        mDataBinding.puzzleView.setLineSize(10);

        mDataBinding.rvSticker.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new PuzzleStickerAdapter();
        mDataBinding.rvSticker.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(this);

        mDataBinding.rvTextColor.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        textColorAdapter = new ColorAdapter();
        mDataBinding.rvTextColor.setAdapter(textColorAdapter);
        textColorAdapter.setOnItemClickListener(this);

        mDataBinding.tvLayout.setOnClickListener(this);
        mDataBinding.tvBorder.setOnClickListener(this);
        mDataBinding.tvSticker.setOnClickListener(this);
        mDataBinding.tvText.setOnClickListener(this);
        mDataBinding.ivTextAdd.setOnClickListener(this);

        setPic();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_puzzle;
    }

    /**
     * Chooses the branch by which adapter was clicked. Each branch unmarks the old row, marks the
     * new one, refreshes both rows and then applies the choice. Tapping the row that is already
     * selected unmarks it and marks it again, so it stays selected.
     */
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (adapter == colorAdapter) {
            colorAdapter.getItem(borderColorPos).setSelect(false);
            colorAdapter.notifyItemChanged(borderColorPos);
            borderColorPos = position;
            colorAdapter.getItem(position).setSelect(true);
            colorAdapter.notifyItemChanged(position);

            mDataBinding.puzzleView.setNeedDrawLine(true);
            mDataBinding.puzzleView.setNeedDrawOuterLine(true);
            mDataBinding.puzzleView.setLineColor(Color.parseColor(colorAdapter.getItem(position).getColor()));
        } else if (adapter == stickerAdapter) {
            stickerAdapter.getItem(stickerPos).setSelect(false);
            stickerAdapter.notifyItemChanged(stickerPos);
            stickerPos = position;
            stickerAdapter.getItem(position).setSelect(true);
            stickerAdapter.notifyItemChanged(position);
            // Position 0 is the empty "no sticker" entry, so it removes the stickers. Any other
            // row decodes its drawable and passes it to addSticker.
            if (position == 0) {
                mDataBinding.stickerView.clearSticker();
            } else {
                Bitmap sticker = BitmapFactory.decodeResource(getResources(), stickerAdapter.getItem(position).getImg());
                mDataBinding.stickerView.addSticker(sticker);
            }
        } else if (adapter == textColorAdapter) {
            textColorAdapter.getItem(textColorPos).setSelect(false);
            textColorAdapter.notifyItemChanged(textColorPos);
            textColorPos = position;
            textColorAdapter.getItem(position).setSelect(true);
            textColorAdapter.notifyItemChanged(position);

            mDataBinding.textStickerView.setTextColor(Color.parseColor(textColorAdapter.getItem(position).getColor()));
        }
    }

    /**
     * The save case hides the sticker help boxes before saveImg so they are not in the capture.
     * The four tab cases reset every panel and then highlight one. viewGroup is set only by the
     * three list tabs and stays null for save, text-add and the text tab, which shows its panel
     * directly.
     */
    @Override
    public void onClickCallback(View view) {
        ViewGroup viewGroup = null;
        switch (view.getId()) {
            case R.id.ivPuzzleSave:
                mDataBinding.stickerView.setShowHelpToolFlag(false);
                mDataBinding.textStickerView.setShowHelpBox(false);
                saveImg();
                break;
            case R.id.ivTextAdd:
                KeyboardUtils.hideSoftInput(this);
                // The keyboard is hidden even when the input is empty; empty text only shows a
                // toast and leaves the text sticker unchanged.
                if (TextUtils.isEmpty(mDataBinding.etText.getText().toString())) {
                    ToastUtils.showShort(R.string.please_input_text);
                    return;
                }
                mDataBinding.textStickerView.setText(mDataBinding.etText.getText().toString());
                break;
            case R.id.tvBorder:
                clearAdjustView();
                mDataBinding.tvBorder.setTextSize(18);
                mDataBinding.tvBorder.setTextColor(Color.parseColor("#000000"));
                mDataBinding.borderIndicator.setVisibility(View.VISIBLE);
                viewGroup = mDataBinding.rvBorderColor;
                break;
            case R.id.tvLayout:
                clearAdjustView();
                mDataBinding.tvLayout.setTextSize(18);
                mDataBinding.tvLayout.setTextColor(Color.parseColor("#000000"));
                mDataBinding.layoutIndicator.setVisibility(View.VISIBLE);
                viewGroup = mDataBinding.rvLayout;
                break;
            case R.id.tvSticker:
                clearAdjustView();
                mDataBinding.tvSticker.setTextSize(18);
                mDataBinding.tvSticker.setTextColor(Color.parseColor("#000000"));
                mDataBinding.stickerIndicator.setVisibility(View.VISIBLE);
                viewGroup = mDataBinding.rvSticker;
                break;
            case R.id.tvText:
                clearAdjustView();
                mDataBinding.tvText.setTextSize(18);
                mDataBinding.tvText.setTextColor(Color.parseColor("#000000"));
                mDataBinding.textIndicator.setVisibility(View.VISIBLE);
                mDataBinding.textPanel.setVisibility(View.VISIBLE);
                break;
        }
        if (viewGroup != null) viewGroup.setVisibility(View.VISIBLE);
    }
}
