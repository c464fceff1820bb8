/*
 * Builds a poster editor screen. The user picks a poster style from a horizontal strip, and the
 * images named in the static path list are loaded with Glide off the main thread into layers
 * placed by that style's points, over a background and an optional mask. mPaths must be set before
 * the activity starts, because initView reads its size to choose the styles and setModel reads one
 * path per image slot. Selecting a layer records it and opens a filter menu that applies or clears
 * a color matrix on that layer. Saving renders the poster view to a PNG in the album and copies
 * that file into the app's files directory.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.poster.ColorFilter;
import com.valtaza.poster.DataProvider;
import com.valtaza.poster.FilterAdapter;
import com.valtaza.poster.PosterStyle;
import com.valtaza.poster.databinding.MenuPosterFilterBinding;
import com.valtaza.poster.lib.Layer;
import com.valtaza.poster.lib.Model;
import com.valtaza.poster.lib.OnLayerSelectListener;

import app.adapter.PosterStyleAdapter;
import app.binding.ActivityPosterBinding;

import flc.ast.BaseAc;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.AssetUtil;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.RxUtil;

public class PosterActivity extends BaseAc<ActivityPosterBinding> {
    
    /**
     * Filled once in initView; style-adapter positions index straight into this list.
     */
    private List<PosterStyle> mPosterStyleList = new ArrayList<>();
    /**
     * Needs at least one path per image slot of the selected style, since slot k loads path k.
     */
    public static List<String> mPaths;
    /**
     * Index of the chosen style; a finished load is shown only if its index still equals this
     * value.
     */
    private int mStylePos = 0;
    /**
     * Pixel bounds handed to Glide's submit: 400 for each user image, 720 for background and mask.
     */
    private static final int MAX_LAYER_WIDTH = 400;
    private static final int MAX_COVER_WIDTH = 720;

    /**
     * The layer the filter menu acts on, or null; set and cleared only by onLayerSelectListener.
     */
    private Layer mSelectedLayer;
    
    /**
     * A null matrix is the no-filter choice and clears the layer's filter; any other matrix is
     * applied to the layer's bitmap and kept as its filter layer. With no layer selected the
     * choice is ignored.
     */
    private FilterAdapter.OnItemSelectListener onItemSelectListener = new FilterAdapter.OnItemSelectListener() {
        @Override
        public void selected(float[] matrix) {
            if (mSelectedLayer == null) {
                return;
            }
            Bitmap bmp;
            if (matrix != null) {
                bmp = ColorFilter.setColorMatrix(mSelectedLayer.getLayer(), matrix, false);
                mSelectedLayer.setFilterLayer(bmp);
            } else {
                mSelectedLayer.clearFilter();
            }
            // Redraws the poster so the new filter shows.
            mDataBinding.posterView.getModelView().invalidate();
        }
    };
    
    private void initMenuFilterView() {
        MenuPosterFilterBinding menuFilterBinding = MenuPosterFilterBinding.inflate(getLayoutInflater());
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        menuFilterBinding.rvFilter.setLayoutManager(ms);
        FilterAdapter adapter = new FilterAdapter();
        adapter.setFilters(ColorFilter.getFilters());
        adapter.setListener(onItemSelectListener);
        menuFilterBinding.rvFilter.setAdapter(adapter);

        // The menu is the screen width minus 100dp wide and 60dp tall.
        mDataBinding.posterView.addMenuInit(menuFilterBinding.getRoot(), DensityUtil.getWith(this) - SizeUtils.dp2px(100.0F),SizeUtils.dp2px(60.0F));
    }
    
    /**
     * Shows the saving dialog, waits one second, then renders and writes the image on a background
     * thread. The emitted path is always empty and unused; SaveDoneRunnable runs one second after
     * the success toast.
     */
    private void saveImg() {
        showDialog(getString(R.string.save_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void accept(String path) {
                        dismissDialog();
                        ToastUtils.showShort(getString(R.string.save_suc));
                        new Handler().postDelayed(new SaveDoneRunnable(PosterActivity.this), 1000);
                    }

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // Captures the poster view as it is drawn at this moment, filters
                        // included.
                        Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.posterView.getModelView());
                        File file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
                        // The copy keeps the album file's name inside a myImage folder of the
                        // files directory.
                        String savePath = PathUtils.getFilesPathExternalFirst() + "/myImage/" + FileUtils.getFileName(file.getPath());
                        FileUtils.copy(file.getPath(), savePath);
                        emitter.onNext("");
                    }
                });
            }
        }, 1000);
    }
    
    /**
     * Runs the load on a background thread because Glide's submit().get() blocks; the result
     * callback does nothing.
     */
    private void setModel() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {

            }

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // Reads mStylePos only when the background work starts, so it may differ from the
                // style that was tapped if the user tapped again.
                setModel(mStylePos);
                emitter.onNext(true);
            }
        });

    }
    
    private void setModel(int n) {
        PosterStyle poster_style = mPosterStyleList.get(n);
        String mask = poster_style.getMaskImage();
        String bg = poster_style.getBackgroundImage();
        Bitmap originBg, originMask;
        ArrayList<Layer> layer_array_list = new ArrayList<>();
        Layer layer;
        try {
            // An empty mask name gives a null mask rather than a load.
            originMask = !TextUtils.isEmpty(mask) ? Glide.with(this).asBitmap().load(AssetUtil.getFilePath("poster_mask", mask)).submit(MAX_COVER_WIDTH,
                    MAX_COVER_WIDTH).get() : null;
            originBg = Glide.with(this).asBitmap().load(AssetUtil.getFilePath("poster_bg", bg)).submit(MAX_COVER_WIDTH, MAX_COVER_WIDTH).get();
            List<PosterStyle.SubViewInfoBean.ImageViewInfoBean> image_info_list = poster_style.getSubViewInfo().getImageViewInfo();
            int index = 0;
            // index pairs image slot k with mPaths entry k.
            for (PosterStyle.SubViewInfoBean.ImageViewInfoBean image_info_bean : image_info_list) {
                Bitmap bmp = Glide.with(this).asBitmap().load(mPaths.get(index)).submit(MAX_LAYER_WIDTH, MAX_LAYER_WIDTH).get();
                // An aboveMask value of 1 gives true; any other value gives false.
                layer = new Layer(bmp, 0, image_info_bean.getAboveMask() == 1);
                // Each point string is parsed by getPoint and marked on the layer before build is
                // called.
                for (String id : image_info_bean.getPointArray()) {
                    int[] point = getPoint(id);
                    layer.markPoint(point[0], point[1]);
                }
                layer.build();
                ++index;
                layer_array_list.add(layer);
            }
            // The model is built on the background thread and handed to the view on the UI thread.
            Model model = new Model(originBg, layer_array_list, originMask);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A load for a style that is no longer selected finished late: it is dropped.
                    if (n != mStylePos) {
                        return;
                    }
                    mDataBinding.posterView.setModel(model);
                    mDataBinding.posterView.getModelView().setOnLayerSelectListener(onLayerSelectListener);
                }
            });
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // Parses a point written as "{x,y}" into rounded integer coordinates.
    public int[] getPoint(String pos) {
        // This {0,0} result is returned for null input or for a number that will not parse.
        int[] p = new int[]{0, 0};
        if (pos == null) {
            return p;
        }
        try {
            pos = pos.trim();
            // Drops the first and last characters (the braces). For example, "{12.6,40.4}" gives
            // {13, 40}.
            pos = pos.substring(1, pos.length() - 1);
            // The first two comma-separated parts become x and y, each rounded to the nearest
            // integer.
            String[] points = pos.split(",");
            p[0] = Math.round(Float.parseFloat(points[0]));
            p[1] = Math.round(Float.parseFloat(points[1]));
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return p;
    }

	@Override
	public void initView() {
        EventStatProxy.getInstance().statEvent1(this,mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Clicks on the save icon are sent to onClickCallback.
        mDataBinding.ivPosterSave.setOnClickListener(this);
        // The style list depends on how many images were passed in.
        mPosterStyleList.addAll(DataProvider.getPosterStyle(mPaths.size(), this));
        mDataBinding.rvPosterStyle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        PosterStyleAdapter posterStyleAdapter = new PosterStyleAdapter(R.layout.item_poster,mPosterStyleList);
        mDataBinding.rvPosterStyle.setAdapter(posterStyleAdapter);
        posterStyleAdapter.setOnItemClickListener(this);
        // Loads style 0 as the first poster.
        setModel();
    }

	@Override
	public void initData() {
        // Attaches the filter menu to the poster view so showMenu can display it later.
        initMenuFilterView();
    }

	@Override
	public int onCreate() {
        return R.layout.activity_poster;
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Tapping the style that is already shown does not reload it.
        if (mStylePos == position) {
            return;
        }
        mStylePos = position;
        // Resets the view's first-draw flag before the new model arrives.
        mDataBinding.posterView.getModelView().setFirstDraw(true);
        setModel();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivPosterSave) {
            saveImg();
        }
    }

    /**
     * dismiss clears the selection only if the dismissed layer is the current one, so a late
     * dismiss of an older layer leaves a newer layer's menu open.
     */
    private OnLayerSelectListener onLayerSelectListener = new OnLayerSelectListener() {
        @Override
        public void onSelected(Layer layer) {
            mSelectedLayer = layer;
            mDataBinding.posterView.showMenu(layer);
        }

        @Override
        public void dismiss(Layer layer) {
            if (mSelectedLayer == layer) {
                mSelectedLayer = null;
                mDataBinding.posterView.dismissMenu();
            }
        }
    };
}
