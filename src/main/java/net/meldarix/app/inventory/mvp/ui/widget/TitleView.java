/*
 * Builds a toolbar from XML attributes, with a back area, a title with an optional child title, a
 * right-hand text and a right-hand image. initView inflates the shared layout into this view,
 * looks up each part once and applies each styled attribute that is present. The public setters
 * later change text or drawables on those same parts. Two boolean flags are stored as view tags on
 * the back area and the child title, and this class never reads them back.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoRelativeLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;

public class TitleView extends RelativeLayout {

    private TextView toolbarTitle;
    private TextView toolbarRightText;
    private ImageView toolbarRightImg;
    private AutoRelativeLayout llTitle;
    private AutoRelativeLayout toolbarBack;
    private RelativeLayout view;
    private TextView toolbarChildTitle;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because a root is passed and attached, inflate returns that root. So view is this
        // TitleView itself, and the cast holds because the class extends RelativeLayout.
        view = (RelativeLayout) inflater.inflate(R.layout.view_common_title, this);
        toolbarBack = (AutoRelativeLayout) view.findViewById(R.id.toolbar_back);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        toolbarChildTitle = (TextView)view.findViewById(R.id.toolbar_child_title);
        toolbarRightText = (TextView) view.findViewById(R.id.toolbar_right_text);
        toolbarRightImg = (ImageView) view.findViewById(R.id.toolbar_right_img);
        llTitle = (AutoRelativeLayout) view.findViewById(R.id.ll_title);

        // Attributes are read by index into the TitleView styleable array. A missing back flag is
        // stored as false through the default passed to getBoolean.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        // back button flag, stored as tag
        toolbarBack.setTag(a.getBoolean(3, false));

        // title text
        if (a.hasValue(9)) {
            toolbarTitle.setText(a.getString(9));
        }

        // child title text
        if(a.hasValue(4)){
            // Showing a child title shrinks the main title to 16, which TextView takes as scaled
            // pixels.
            toolbarTitle.setTextSize(16);
            toolbarChildTitle.setVisibility(VISIBLE);
            toolbarChildTitle.setText(a.getString(4));
        }
        // chain shop flag
        if (a.hasValue(1)) {
            // The child title is shown here only when the attribute is true and ShopDataManager
            // reports a chain shop. This block sets no text, so any text comes from index 4 or a
            // setter.
            boolean isChainbShop = a.getBoolean(1, false);
            if (ShopDataManager.getInstance().isChainShop() && isChainbShop) {
                toolbarTitle.setTextSize(16);
                toolbarChildTitle.setVisibility(VISIBLE);
            }
        }
        // The tag is written even when the attribute is absent, and it is then false.
        toolbarChildTitle.setTag(a.getBoolean(1, false));
        // child title right icon
        if(a.hasValue(5)){
            int drawableRight = a.getResourceId(5,0);
            Drawable drawable = context.getResources().getDrawable(drawableRight);
            // setCompoundDrawables draws a drawable only if its bounds are already set, so the
            // bounds take the drawable's intrinsic size. The 15 pixel padding separates the text
            // from the icon.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() , drawable.getIntrinsicHeight());
            toolbarChildTitle.setCompoundDrawables(null,null,drawable,null);
            toolbarChildTitle.setCompoundDrawablePadding(15);
        }
        // right image
        if (a.hasValue(6)) {
            // The right image and the right text are made visible only when their attribute is
            // present. Otherwise their visibility is whatever the layout gives them.
            toolbarRightImg.setVisibility(VISIBLE);
            int drawableRight = a.getResourceId(6, 0);
            Drawable drawable = context.getResources().getDrawable(drawableRight);
            toolbarRightImg.setImageDrawable(drawable);
        }
        // right text
        if (a.hasValue(7)) {
            toolbarRightText.setVisibility(VISIBLE);
            toolbarRightText.setText(a.getString(7));
        }
        // right text icon
        if (a.hasValue(8)) {
            int drawableRight = a.getResourceId(8, 0);
            Drawable drawable = context.getResources().getDrawable(drawableRight);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() , drawable.getIntrinsicHeight());
            toolbarRightText.setCompoundDrawables(null,null,drawable,null);
            toolbarRightText.setCompoundDrawablePadding(15);
        }
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public RelativeLayout getView() {
        return view;
    }

    public void setView(RelativeLayout view) {
        this.view = view;
    }

    public TextView getToolbarTitle() {
        return toolbarTitle;
    }

    public void setToobarTitle(String toolbarTitle) {
        this.toolbarTitle.setText(toolbarTitle);
    }

    public TextView getToobarChildTitle() {
        return toolbarChildTitle;
    }

    public void setToobarChildTitle(String toobarChildTitle) {
        this.toolbarChildTitle.setText(toobarChildTitle);
    }

    public TextView getToobarRightText() {
        return toolbarRightText;
    }

    /**
     * Unlike the child title setter, this one also forces the right text visible, so calling it
     * shows the text even when no right-text attribute was set.
     */
    public void setToobarRightText(String toolbarRightText) {
        this.toolbarRightText.setVisibility(VISIBLE);
        this.toolbarRightText.setText(toolbarRightText);
    }

    public void setToobarRightTextImg(Drawable drawable){
        // Bounds must be set here for the same reason as in initView, or the icon is not drawn.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() , drawable.getIntrinsicHeight());
        toolbarRightText.setCompoundDrawables(null,null,drawable,null);
        toolbarRightText.setCompoundDrawablePadding(15);
    }

    public ImageView getToolbarRightImg() {
        return toolbarRightImg;
    }

    public void setToolbarRightImg(Drawable imgUrl) {
        this.toolbarRightImg.setImageDrawable(imgUrl);
    }

    public AutoRelativeLayout getToolbarBack() {
        return toolbarBack;
    }

    /**
     * This setter and setLlTitle only replace the stored reference. The view in the layout and its
     * place on screen do not change.
     */
    public void setToolbarBack(AutoRelativeLayout toolbarBack) {
        this.toolbarBack = toolbarBack;
    }

    public AutoRelativeLayout getLlTitle() {
        return llTitle;
    }

    public void setLlTitle(AutoRelativeLayout llTitle) {
        this.llTitle = llTitle;
    }
}
