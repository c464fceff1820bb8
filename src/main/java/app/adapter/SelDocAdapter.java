/*
 * Shows DocInfo entries as document rows with a name, a date and size line, a type icon chosen
 * from the path's extension, and either an edit button or a selection mark. Unlike the audio
 * adapter, editMode starts as true, so the edit button shows until a caller turns it off and
 * rebinds.
 */
package app.adapter;

import android.view.View;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import bean.DocInfo;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class SelDocAdapter extends StkProviderMultiAdapter<DocInfo> {

    /**
     * 编辑模式：显示编辑按钮，隐藏选择按钮
     */
    public boolean editMode = true;

    private class SelDocProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_doc;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            DocInfo item = (DocInfo) o;

            baseViewHolder.setText(R.id.tvSelDocItemName, item.name);
            // Date and size are joined by two spaces.
            baseViewHolder.setText(R.id.tvSelDocItemDate, item.date + "  " + item.size);
            baseViewHolder.setImageResource(R.id.ivSelDocItemSel, item.checked ? R.drawable.axuanz : R.drawable.aweixuanzhong);

            // editMode is read from the outer adapter on each bind, so the flag can change at any
            // time and takes effect on the next rebind.
            if (editMode) {
                ViewHolderUtil.setVisibilities(baseViewHolder, R.id.ivSelDocItemEdit, View.VISIBLE, R.id.ivSelDocItemSel, View.GONE);
            } else {
                ViewHolderUtil.setVisibilities(baseViewHolder, R.id.ivSelDocItemEdit, View.GONE, R.id.ivSelDocItemSel, View.VISIBLE);
            }

            // The icon starts as the generic document image and is replaced only on an exact,
            // case-sensitive extension match: ".pdf" and ".PDF" both match, but ".Pdf" or ".PPT"
            // keep the default.
            int docType = R.drawable.adoc;//图标类型
            String pathEnd = getFileExtension(item.path);//文件后缀名
            if (pathEnd.equals(".pdf") || pathEnd.equals(".PDF")) {
                docType = R.drawable.apdf;
            } else if (pathEnd.equals(".ppt") || pathEnd.equals(".pptx")) {
                docType = R.drawable.appt;
            } else if (pathEnd.equals(".txt") || pathEnd.equals(".TXT")) {
                docType = R.drawable.atxt;
            } else if (pathEnd.equals(".doc") || pathEnd.equals(".docx")) {
                docType = R.drawable.adoc;
            } else if (pathEnd.equals(".xls") || pathEnd.equals(".xlsx")) {
                docType = R.drawable.axcl;
            }
            baseViewHolder.setImageResource(R.id.ivSelDocItemImg, docType);
        }
    }

    /*得到路径中的文件后缀名*/
    private String getFileExtension(String path) {
        // The extension includes the dot and runs from the last dot to the end, so
        // "a/report.v2.docx" gives ".docx".
        int lastIndex = path.lastIndexOf(".");
        return path.substring(lastIndex);
    }

    public SelDocAdapter() {
        addItemProvider(new StkSingleSpanProvider<DocInfo>(82));
        addItemProvider(new SelDocProvider());
    }

}
