/*
 * Shows one row per AeExportInfo: BaseQuickAdapter inflates the row layout given to the
 * constructor and calls convert for each item, which fills the name from the info and the details
 * from its export path.
 */
package apkadapter;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.apkextract.lib.model.AeExportInfo;

/**
 * Rows of exported APK files: the app's name, and the file's path and size.
 */
public class ExportedAdapter extends BaseQuickAdapter<AeExportInfo, BaseViewHolder> {

    public ExportedAdapter() {
        super(R.layout.item_ae_exported);
    }

    @Override
    protected void convert(BaseViewHolder helper, AeExportInfo info) {
        helper.setText(R.id.tvAeAppName, info.appName);
        // The size is read from disk each time the row is bound, and the text is the path, two
        // spaces, then whatever FileUtils.getSize returns for that path.
        helper.setText(R.id.tvAeAppDesc, info.exportFilePath + "  " + FileUtils.getSize(info.exportFilePath));
    }
}
