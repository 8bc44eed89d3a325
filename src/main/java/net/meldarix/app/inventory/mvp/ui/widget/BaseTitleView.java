/*
 * Provides a reusable title bar. It inflates a fixed layout into itself and looks up the back
 * area, two title blocks, their divider lines and the right-side image, text and container, then
 * exposes setters that switch their visibility, text, colour, size and click listeners. Two XML
 * attributes are read at construction, one for the first title's text and one for whether the back
 * area shows; the second title and both divider lines start hidden.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.meldarix.app.inventory.R;

/**
 * Description:用作标题的View  包括标题的样式等功能
 */

public class BaseTitleView extends LinearLayout {

    private TextView title_name1;
    private TextView title_name2;
    private RelativeLayout  rl_title1;
    private RelativeLayout  rl_title2;
    private RelativeLayout go_back_title;
    private ImageView other_operation_img;
    private TextView other_operation;
    private View view_line1;
    private View view_line2;
    private ViewGroup ll_title;
    private boolean isTitle2Visible = false;
    private LinearLayout llRightView;
    private ImageView ivBack;


    /**
     * Unlike the other constructors this one does not call initView, so every view field stays
     * null and the setters below depend on an attribute-taking constructor.
     */
    public BaseTitleView(Context context) {
        super(context);


    }

    public  BaseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);

    }

    /**
     * 加载布局文件
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root the inflater attaches the layout to this view and returns the root,
        // so ll_title refers to this BaseTitleView itself.
        ll_title = (ViewGroup) inflater.inflate(R.layout.title_layout, this);
        go_back_title = (RelativeLayout) findViewById(R.id.go_back_rl);
        title_name1 = (TextView) findViewById(R.id.title_name1);
        title_name2 = (TextView) findViewById(R.id.title_name2);
        rl_title1 = (RelativeLayout) findViewById(R.id.rl_title1);
        rl_title2 = (RelativeLayout) findViewById(R.id.rl_title2);
        view_line1 = (View) findViewById(R.id.view_line1);
        view_line2 = (View) findViewById(R.id.view_line2);
        other_operation = (TextView) findViewById(R.id.other_operation);
        other_operation_img = (ImageView) findViewById(R.id.other_operation_img);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        llRightView = (LinearLayout) findViewById(R.id.ll_RightView);
        // Hidden by default; setTitle2Visible and the two line setters are the only code that
        // shows them again.
        rl_title2.setVisibility(View.GONE);
        view_line1.setVisibility(View.GONE);
        view_line2.setVisibility(View.GONE);
        // Indices 2 and 0 below are positions in the TitleView styleable array, so they follow the
        // order in which that styleable declares its attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        // 标题文字
        if (a.hasValue(2)) {
            title_name1.setVisibility(VISIBLE);
            String value = a.getString(2);
            title_name1.setText(value);
        }
        // 是否显示返回
        if (a.hasValue(0)) {
            // Reached only when the attribute is present; otherwise the back area keeps the
            // visibility from the layout.
            boolean value = a.getBoolean(0,false);
            if(value){
                go_back_title.setVisibility(View.VISIBLE);
            }else{
                go_back_title.setVisibility(View.GONE);
            }


        }

    }


    public ViewGroup getLl_title() {
        return ll_title;
    }

    public View getRightImageView(){
           return other_operation_img;
    }

    //右侧图片添加点击事件
    public void setRightImageOnClick(OnClickListener listener) {
        // Registering the same listener on the image and its container makes a tap anywhere in the
        // right-side area trigger it.
        other_operation_img.setOnClickListener(listener);
        llRightView.setOnClickListener(listener);
    }

    public BaseTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    //是否显示返回图标
    public void isShowBackImage(boolean isShow) {
        if (isShow) {
            go_back_title.setVisibility(View.VISIBLE);
        } else {
            go_back_title.setVisibility(View.GONE);
        }
    }

    //是否显示右侧文字
    public void isShowRightText(boolean isShow) {
        if (isShow) {
            other_operation.setVisibility(View.VISIBLE);
        } else {
            other_operation.setVisibility(View.GONE);
        }
    }

    //返回图标添加点击事件
    public void setBackOnClick(OnClickListener listener) {
        go_back_title.setOnClickListener(listener);
    }

    //设置左侧图标 是否显示
    public void setLeftImage(boolean isHave, @DrawableRes int leftImage) {
        // Unlike isShowBackImage, showing also replaces the back icon, while hiding leaves the
        // icon unchanged.
        if(isHave){
            go_back_title.setVisibility(View.VISIBLE);
            ivBack.setImageResource(leftImage);
        }else{
            go_back_title.setVisibility(View.GONE);
        }

    }

    //返回图标添加点击事件
    public void setLeftImageOnClick(OnClickListener listener) {
        // Both the icon and its enclosing back area get the listener, so this replaces any
        // listener set through setBackOnClick.
        ivBack.setOnClickListener(listener);
        go_back_title.setOnClickListener(listener);
    }

    //设置右侧图片的属性 是否显示
    public void setRightImage(boolean isShow,int ssetImage) {
        if (isShow) {
            other_operation_img.setVisibility(View.VISIBLE);
            // Only positive ids are applied, so passing 0 shows the image while keeping its
            // current drawable.
            if(ssetImage>0){
                other_operation_img.setImageResource(ssetImage);
            }

        } else {
            other_operation_img.setVisibility(View.GONE);
        }
    }

    //设置右侧文字
    public void setRightText(String text) {
        // The concatenation turns a null argument into the text "null"; the same holds for
        // setTitleText and setTitle2Text.
        other_operation.setText(""+text);
    }

    //设置右侧文字的点击事件
    public void setRightTextOnClick(OnClickListener listener) {
        other_operation.setOnClickListener(listener);
    }

    //设置标题1 的细分割线是否显示
    public void setTitle1Line(boolean isShow){
        if(isShow){
            view_line1.setVisibility(View.VISIBLE);
        }else{
            view_line1.setVisibility(View.GONE);
        }
    }

    //设置标题1的点击事件
    public void setTitle1OnClick(OnClickListener listener){
        rl_title1.setOnClickListener(listener);
    }
    //设置标题2 的细分割线是否显示
    public void setTitle2Line(boolean isShow){
        if(isShow){
            view_line2.setVisibility(View.VISIBLE);
        }else{
            view_line2.setVisibility(View.GONE);
        }
    }
    //设置标题2的点击事件
    public void setTitle2OnClick(OnClickListener listener){
        rl_title2.setOnClickListener(listener);
    }

    //设置标题2 文字的内容
    public void setTitle2Text(String text){
        title_name2.setText(""+text);
    }
    //设置标题2 文字的颜色
    public void setTitle2TextColor(int color){
        title_name2.setTextColor(color);
    }
    //设置标题2 文字的大小
    public void setTitle2TextSize(float size){
        title_name2.setTextSize(size);
    }

    //设置title2 显示还是 消失 默认是消失状态
    public void setTitle2Visible(boolean isShow){
        if(isShow){
            rl_title2.setVisibility(View.VISIBLE);
        }else{
            rl_title2.setVisibility(View.GONE);
        }
    }

    //设置标题1 文字的内容
    public void setTitleText(String text){
        title_name1.setText(""+text);
    }
    //设置标题1 文字的颜色
    public void setTitleTextColor(int color){
        title_name1.setTextColor(color);
    }
    //设置标题1 文字的大小
    public void setTitleTextSize(float size){
        title_name1.setTextSize(size);
    }


    public LinearLayout getLlRightView() {
        return llRightView;
    }

    public void setLlRightView(LinearLayout llRightView) {
        // Only swaps the field: the layout is unchanged, and later calls to setRightImageOnClick
        // attach to the new container instead of the inflated one.
        this.llRightView = llRightView;
    }
}
