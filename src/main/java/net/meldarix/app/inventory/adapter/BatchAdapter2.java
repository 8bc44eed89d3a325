/*
 * Shows one card per stock batch in a stock-count list. Each card has a two-column grid of batch
 * details and a pair of editors for the counted quantity, one in a big unit and one in a small
 * unit. setBatchData supplies the batches, both units and the rate; onBindViewHolder then fills
 * the title and surplus, builds the detail grid and calls bindEditors. bindEditors writes each
 * batch's stored quantity into the editors and gives each editor a text watcher that is attached
 * only while that editor has focus. On each change the watcher checks the text and combines both
 * editors into one signed total. It undoes the change when the total exceeds the batch surplus
 * (unless over-stock is allowed) and otherwise stores it with setSelectValues.
 */
package net.meldarix.app.inventory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.DetailTextBean;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;

/**
 * 库存盘点批次智能编辑adapter
 */
public class BatchAdapter2 extends RecyclerView.Adapter {

    private Context context;
    /**
     * Set only through setBatchData; until then it is null, which getItemCount reports as zero
     * rows.
     */
    private List<MateriaBatch> batches;
    /**
     * When false, both watchers undo any edit whose combined total is above the batch surplus and
     * show a toast.
     */
    private boolean allowOverStock = false;//是否允许超过库存编辑,默认false(不超过)
    /**
     * Decides only whether the editors get key listeners that accept '-' and whether a lone '-' is
     * cleared when an editor loses focus; the watchers do not read it.
     */
    private boolean allowNegative = false;//是否允许负数编辑,默认false(不允许)
    /**
     * Reused for every bound row: buildDetailItems clears and refills it, each DetailTextAdapter
     * takes its own copy, and the span lookup of every row's grid reads this shared list.
     */
    private List<DetailTextBean> detailItems = new ArrayList<>();
    //大小单位数量联动
    private UnitBean bigUnit;//大单位
    /**
     * When the small unit's muId equals the big unit's, bindEditors hides the big editor and only
     * the small one is used.
     */
    private UnitBean smallUnit;//小单位
    /**
     * The watchers multiply the big editor's whole number by this before adding the small value,
     * so with rate 12 a big entry of 2 counts as 24.
     */
    private double rate;//兑换率
    /**
     * Set by setUnitConvertEnabled; when false and the units differ, the small editor and its
     * label are hidden.
     */
    private boolean showSmallUnit = true;

    /**
     * Both flags are fixed for the adapter's lifetime; the one-argument constructor leaves them
     * false.
     */
    public BatchAdapter2(Context context, boolean allowOverStock, boolean allowNegative) {
        this.context = context;
        this.allowOverStock = allowOverStock;
        this.allowNegative = allowNegative;
    }

    public BatchAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return batches == null ? 0 : batches.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_check_warehouse_batch, parent, false);
        return new BatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BatchViewHolder batchHolder = (BatchViewHolder) holder;
        final MateriaBatch batch = batches.get(position);
        // Titles are numbered from 1, so position 0 shows as batch 1.
        batchHolder.titleTv.setText(context.getResources().getString(R.string.batch_str, position + 1));

        StringBuilder builder = new StringBuilder();
        // Only the displayed surplus goes through UnitUtils.formatQuantity; the watchers compare
        // against the raw surplus parsed as a number.
        String surplus = UnitUtils.formatQuantity(bigUnit, smallUnit, batch.getSurplus());

        batchHolder.surplusTv.setText(context.getResources().getString(R.string.surplus_str, surplus));

        // The detail grid is built before the editors; bindEditors looks the batch up again
        // through getAdapterPosition rather than using this position.
        bindDetailList(batchHolder, position, batch);
        bindEditors(batchHolder);
    }

    private void setBatches(List<MateriaBatch> batches) {
        this.batches = batches;
    }

    /**
     * 绑定整数edittext的输入事件
     */
    @NonNull
    private TextWatcher createIntegerWatcher(final BatchViewHolder batchHolder,
                                             final MateriaBatch batch, final StringBuilder oldText) {

        // The watcher and its StringBuilder belong to one editor in one bind; beforeTextChanged
        // saves the current text so onTextChanged can restore it when a change is rejected.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldText.setLength(0);
                oldText.append(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (batch == null) {
                    return;
                }
                //负号只能出现在开头
                if (s.toString().contains("-") && s.toString().matches("(.+-.*)+")) {
                    // Rejects a minus with any character before it: typing '-' after '5' turns
                    // '5-' back into '5', while '-5' passes. The watcher is removed during setText
                    // so the restore does not run these checks again, and the cursor moves to the
                    // end.
                    batchHolder.bigEt.removeTextChangedListener(this);
                    batchHolder.bigEt.setText(oldText.toString());
                    batchHolder.bigEt.addTextChangedListener(this);
                    batchHolder.bigEt.setSelection(oldText.toString().length());
                    return;
                }
                //正则匹配多余的零
                if (s.toString().matches("[-]*00.*")) {
                    // Rejects two leading zeros after any minus signs, such as '00' or '-007'; a
                    // single '0' or '05' passes.
                    batchHolder.bigEt.removeTextChangedListener(this);
                    batchHolder.bigEt.setText(oldText.toString());
                    batchHolder.bigEt.addTextChangedListener(this);
                    batchHolder.bigEt.setSelection(oldText.toString().length());
                    return;
                }
                // Empty text counts as 0. Text that Long.parseLong refuses, such as a lone '-' or
                // a number too long for a long, also counts as 0, because the exception is only
                // printed.
                long bigLong = 0;
                if (!s.toString().equals("")) {
                    //捕获异常
                    try {
                        bigLong = Long.parseLong(s.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                //先获取大单位转为小单位之后的值
                double bigDouble = NumberUtils.multiply(bigLong, rate);
                // The small editor is read as it stands, with 0 passed as the fallback to
                // NumberUtils.parseDouble.
                String smallString = batchHolder.smallEt.getText().toString();
                double smallDouble = NumberUtils.parseDouble(smallString, 0);
                //如果小单位是负数 , 大单位需要随之加上自定义的负号 , 因为都是同一个变量 , 所以下面代码也更新一下大单位

                if (smallDouble < 0) {
                    // A negative small value moves its sign to the big editor: the small text
                    // loses its first character, and the big text gets a minus if it has none.
                    // smallDouble still holds the negative value read above, so the total below
                    // stays negative.
                    batchHolder.smallEt.removeTextChangedListener(this);
                    batchHolder.smallEt.setText(smallString.substring(1, smallString.length()).toString());
                    batchHolder.smallEt.addTextChangedListener(this);
                    batchHolder.smallEt.setSelection(smallString.length() - 1);

                    String str = batchHolder.bigEt.getText().toString();
                    //负号只添加一次
                    if (!str.contains("-")) {
                        batchHolder.bigEt.removeTextChangedListener(this);
                        batchHolder.bigEt.setText("-" + str);
                        batchHolder.bigEt.setSelection(str.length() + 1);
                        batchHolder.bigEt.addTextChangedListener(this);
                    }

                }
                // One sign covers both parts: if either part is negative, the total is minus the
                // sum of their sizes. With rate 12, big '-2' and small '3' give -(24 + 3) = -27;
                // big '2' and small '3' give 27.
                double total = (bigDouble < 0 || smallDouble < 0) ? -(Math.abs(bigDouble) + Math.abs(smallDouble)) : (bigDouble + smallDouble);
                // The batch surplus, parsed with 0 as the fallback, is the upper limit for the
                // total.
                double surplus = NumberUtils.parseDouble(batch.getSurplus(), 0);

                String oldStr = oldText.toString();
                //界面操作相关,如果totalDouble > surplus , 不允许超过 提示
                if (!allowOverStock && total > surplus) {
                    // Over the limit, the big text returns to its text before this change and
                    // nothing is stored, so the batch keeps its last accepted total. With surplus
                    // 30, rate 12 and an empty small editor, typing '3' makes 36 and is undone.
                    batchHolder.bigEt.removeTextChangedListener(this);
                    batchHolder.bigEt.setText(oldStr);
                    batchHolder.bigEt.addTextChangedListener(this);
                    if (oldStr.equals("")) {
                        batchHolder.bigEt.setSelection(0);
                    } else {
                        batchHolder.bigEt.setSelection(oldStr.length());
                    }
                    ToastUtils.show("您输入的值超过余量，请正确输入！");

                } else {
                    //验证通过记录用户输入的大小单位值
                    batch.setSelectValues(total);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * 绑定小数edittext的输入事件
     */
    @NonNull
    private TextWatcher createDecimalWatcher(final BatchViewHolder batchHolder,
                                             final MateriaBatch batch, final StringBuilder oldText) {
        // Same pattern as the integer watcher, but for the small editor, which also accepts a
        // decimal point.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldText.setLength(0);
                oldText.append(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (batch == null) {
                    return;
                }
                //1.ab..cd.. 2.ab.cd.
                if (s != null && s.toString().contains(".")) {
                    // Rejects two dots in a row or two dots anywhere, such as '1..2' or '1.2.', by
                    // restoring the previous text.
                    if (s.toString().matches("((.*\\.{2}.*)*)|((.*\\..*){2,})")) {
                        batchHolder.smallEt.removeTextChangedListener(this);
                        batchHolder.smallEt.setText(oldText.toString());
                        batchHolder.smallEt.addTextChangedListener(this);
                        batchHolder.smallEt.setSelection(oldText.toString().length());
                        return;
                    }
                    //如果第一位是'.',自动补0
                    if (s.toString().equals(".")) {
                        // A lone '.' becomes '0.' followed by the previous text, with the cursor
                        // after it; starting from an empty editor this gives '0.' with the cursor
                        // at 2.
                        batchHolder.smallEt.removeTextChangedListener(this);
                        batchHolder.smallEt.setText("0."+oldText.toString());
                        batchHolder.smallEt.addTextChangedListener(this);
                        batchHolder.smallEt.setSelection(oldText.toString().length()+2);
                        return;
                    }
                    //最多允许三位小数
                    String mStr =  s.toString();
                   // Allows at most three digits after the point: with the point at index 1,
                   // '1.234' gives 5 - 1 = 4 and passes, while '1.2345' gives 6 - 1 = 5 and is
                   // rejected.
                   int position= String.valueOf(mStr).indexOf(".");
                   if((mStr.length()-position)>4){
                       batchHolder.smallEt.removeTextChangedListener(this);
                       batchHolder.smallEt.setText(oldText.toString());
                       batchHolder.smallEt.addTextChangedListener(this);
                       batchHolder.smallEt.setSelection(oldText.toString().length());
                       return;
                   }

                }
                //负号只能出现在开头
                if (s.toString().contains("-") && s.toString().matches("(.+-.*)+")) {
                    // Same minus and leading-zero rules as the big editor.
                    batchHolder.smallEt.removeTextChangedListener(this);
                    batchHolder.smallEt.setText(oldText.toString());
                    batchHolder.smallEt.addTextChangedListener(this);
                    batchHolder.smallEt.setSelection(oldText.toString().length());
                    return;
                }
                //正则匹配多余的零
                if (s.toString().matches("[-]*00.*")) {
                    batchHolder.smallEt.removeTextChangedListener(this);
                    batchHolder.smallEt.setText(oldText.toString());
                    batchHolder.smallEt.addTextChangedListener(this);
                    batchHolder.smallEt.setSelection(oldText.toString().length());
                    return;
                }
                // Empty text, or text Double.parseDouble refuses such as a lone '-', counts as 0.
                double smallDouble = 0;
                if (!s.toString().equals("")) {
                    //捕获异常
                    try {
                        smallDouble = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                String bigString = batchHolder.bigEt.getText().toString();
                //先获取大单位转为小单位之后的值
                long bigLong = NumberUtils.parseLong(bigString, 0);
                // The big editor is read with 0 as the parseLong fallback and scaled by rate, as
                // in the integer watcher.
                double bigDouble = NumberUtils.multiply(bigLong, rate);
                //如果大单位不为零 并且小单位为负数则大单位还原并且变成负数
                if (bigDouble != 0 && s.toString().contains("-")) {
                    // When the big part is non-zero and the small text has a minus, the minus
                    // moves to the big editor: the big text is prefixed if it lacks one, the big
                    // part turns negative and the small editor gets its previous text back.
                    // smallDouble was parsed with its sign, so with rate 12, big '2' and a minus
                    // typed before '3' give -(24 + 3) = -27, and the editors then read '-2' and
                    // '3'.
                    if (!bigString.contains("-")) {
                        batchHolder.bigEt.setText("-" + bigString);
                    }
                    bigDouble = -Math.abs(bigDouble);
                    //这边需要重新赋值
                    batchHolder.smallEt.removeTextChangedListener(this);
                    batchHolder.smallEt.setText(oldText.toString());
                    batchHolder.smallEt.addTextChangedListener(this);
                    batchHolder.smallEt.setSelection(oldText.toString().length());
                }
                //如果小单位是负数 , 大单位需要随之加上自定义的负号 , 因为都是同一个变量 , 所以下面代码也更新一下大单位
                double total = (bigDouble < 0 || smallDouble < 0) ? -(Math.abs(bigDouble) + Math.abs(smallDouble)) : (bigDouble + smallDouble);
                //获取可以编辑的最大值surplus
                double surplus = NumberUtils.parseDouble(batch.getSurplus(), 0);

                String oldStr = oldText.toString();
                //界面操作相关,如果totalDouble > surplus , 不允许超过 提示
                if (!allowOverStock && total > surplus) {
                    // Over the limit, the small text is restored and nothing is stored, as for the
                    // big editor.
                    batchHolder.smallEt.removeTextChangedListener(this);
                    batchHolder.smallEt.setText(oldStr);
                    batchHolder.smallEt.addTextChangedListener(this);
                    if (oldStr.equals("")) {
                        batchHolder.smallEt.setSelection(0);
                    } else {
                        batchHolder.smallEt.setSelection(oldStr.length());
                    }
                    ToastUtils.show("您输入的值超过余量，请正确输入！");

                } else {
                    //验证通过记录用户输入的大小单位值
                    batch.setSelectValues(total);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * setBatchData must run before any bind, because both units are read here without a null check.
     */
    private void bindEditors(BatchViewHolder batchHolder) {
        // Units with the same muId need no conversion, so the big editor and its label are cleared
        // and hidden.
        if (bigUnit.getMuId().equals(smallUnit.getMuId())) {
            //大小是一样的,无需显示大单位,并重置大单位为空
            batchHolder.bigEt.setText("");
            batchHolder.bigTv.setText("");
            InventoryUtils.setViewVisibility(batchHolder.bigEt, View.GONE);
            InventoryUtils.setViewVisibility(batchHolder.bigTv, View.GONE);
        } else {
            //强制隐藏小单位计数edittext
            if (!showSmallUnit) {
                InventoryUtils.setViewVisibility(batchHolder.smallEt, View.GONE);
                InventoryUtils.setViewVisibility(batchHolder.smallTv, View.GONE);
            }
            //如果不一样则显示大单位
            InventoryUtils.setViewVisibility(batchHolder.bigEt, View.VISIBLE);
            InventoryUtils.setViewVisibility(batchHolder.bigTv, View.VISIBLE);
            batchHolder.bigTv.setText(bigUnit.getName());
        }
        //设置小单位名称
        batchHolder.smallTv.setText(smallUnit.getName());

        //强制设置edittext输入框可以输入负数
        if (allowNegative) {
            // With allowNegative, the big editor accepts digits and '-', and the small one also
            // accepts '.'; both report a number input type with the decimal flag.
            batchHolder.bigEt.setKeyListener(new NumberKeyListener() {
                @NonNull
                @Override
                protected char[] getAcceptedChars() {
                    return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-'};
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER;
                }
            });

            batchHolder.smallEt.setKeyListener(new NumberKeyListener() {
                @NonNull
                @Override
                protected char[] getAcceptedChars() {
                    return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', '-'};
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER;
                }
            });
        }

        // Both watchers below capture this batch, so each bind ties new watchers to the row's
        // current batch.
        final int position = batchHolder.getAdapterPosition();
        final MateriaBatch batch = batches.get(position);

        // convertQuantity splits the stored total back into big and small strings using the same
        // units and rate. Clearing focus first runs the editors' focus listeners, which detach
        // their watchers, so no watcher is attached while these values are written in.
        InventoryUtils.convertQuantity(bigUnit, batch.getSelectValues(), smallUnit, rate, new InventoryUtils.FormatCallback() {
            @Override
            public void callback(String bigSelected, String smallSelected) {
                batchHolder.bigEt.clearFocus();
                batchHolder.smallEt.clearFocus();
                if (bigSelected.equals("")) {
                    batchHolder.bigEt.setText("");
                    batchHolder.smallEt.setText(smallSelected);
                } else {
                    batchHolder.bigEt.setText(bigSelected);
                    batchHolder.smallEt.setText(smallSelected);
                }
            }
        });

        // Each bind creates a new watcher with its own StringBuilder for the previous text.
        final TextWatcher integerWatcher = createIntegerWatcher(batchHolder, batch, new StringBuilder());

        // Attaching on focus and detaching on blur means only typing in the focused editor runs
        // the checks; text set by code while the editor is unfocused is not checked or stored.
        batchHolder.bigEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    batchHolder.bigEt.addTextChangedListener(integerWatcher);
                } else {
                    batchHolder.bigEt.removeTextChangedListener(integerWatcher);
                    //输入负号之后，当直接收到键盘后，将edittext变为空
                    if (allowNegative && batchHolder.bigEt.getText().toString().equals("-")) {
                        // A lone '-' left at blur is cleared while the watcher is already
                        // detached, so this clearing is not checked or stored.
                        batchHolder.bigEt.setText("");
                    }
                }
            }
        });

        final TextWatcher decimalWatcher = createDecimalWatcher(batchHolder, batch, new StringBuilder());

        // Same focus-driven attach and detach for the small editor's decimal watcher.
        batchHolder.smallEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    batchHolder.smallEt.addTextChangedListener(decimalWatcher);
                } else {
                    batchHolder.smallEt.removeTextChangedListener(decimalWatcher);
                    //输入负号之后，当直接收到键盘后，将edittext变为空
                    if (allowNegative && batchHolder.smallEt.getText().toString().equals("-")) {
                        batchHolder.smallEt.setText("");
                    }
                }
            }
        });

    }

    /**
     * Gives each row's inner grid a new two-span GridLayoutManager and a new DetailTextAdapter
     * built from this batch's detail items.
     */
    private void bindDetailList(BatchViewHolder batchHolder, int i, MateriaBatch batch) {
        buildDetailItems(batch);

        GridLayoutManager manager = new GridLayoutManager(context, 2);
        // A span count of 2 fills the row and 1 fills half of it; positions past the list also
        // fill the row. The lookup reads the shared detailItems, which holds whichever batch was
        // built last, but buildDetailItems adds the same seven entries in the same order for every
        // batch.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position >= detailItems.size()) {
                    return 2;
                }
                return detailItems.get(position).getSpanCount();
            }
        });
        batchHolder.detailRv.setLayoutManager(manager);
        // DetailTextAdapter copies detailItems, so refilling the shared list for the next row
        // leaves this grid unchanged.
        DetailTextAdapter adapter = new DetailTextAdapter(context, detailItems);
        batchHolder.detailRv.setAdapter(adapter);
    }

    /**
     * Looks up the card's views once for each inflated item.
     */
    private static class BatchViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTv;
        private TextView surplusTv;
        private RecyclerView detailRv;
        private EditText bigEt;
        private EditText smallEt;
        private TextView bigTv;
        private TextView smallTv;
        private View bottomView;

        public BatchViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            titleTv = (TextView) view.findViewById(R.id.batch_tv);
            surplusTv = (TextView) view.findViewById(R.id.surplus_tv);
            detailRv = (RecyclerView) view.findViewById(R.id.batch_detail_rv);
            bigEt = (EditText) view.findViewById(R.id.big_et);
            bigTv = (TextView) view.findViewById(R.id.big_tv);
            smallEt = (EditText) view.findViewById(R.id.small_et);
            smallTv = (TextView) view.findViewById(R.id.small_tv);
            bottomView = (View) view.findViewById(R.id.bottom_v);
        }
    }

    /**
     * Stores the units and rate before the batches, then redraws every row.
     */
    public void setBatchData(List<MateriaBatch> batches, UnitBean bigUnit, UnitBean smallUnit, double rate) {
        this.bigUnit = bigUnit;
        this.smallUnit = smallUnit;
        this.rate = rate;
        setBatches(batches);
        //数据
        notifyDataSetChanged();
    }

    /**
     * Refills detailItems with seven key/value pairs; the first argument passed is 1 for the first
     * four and 2 for the last three.
     */
    private void buildDetailItems(MateriaBatch batch) {
        detailItems.clear();

        // 生产日期：
        String dayTime = InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(batch.getProductionTime(), 0), context.getString(R.string.data_time_format));
        // A stored production time of '0' shows as '--'. Any other value is read as seconds, with
        // 0 as the parse fallback, and formatted with the data_time_format pattern.
        String productionTime = StringUtils.valueOf(batch.getProductionTime()).equals("0") ? "--" : dayTime;
        detailItems.add(DetailTextBean.creatDetailTextBean(1, "生产日期：", R.color.color_999999, productionTime, R.color.color_333333));
        // 货号：
        detailItems.add(DetailTextBean.creatDetailTextBean(1, "货号：", R.color.color_999999, batch.getArticleNo(), R.color.color_333333));
        // 所属仓库：
        String location = StringUtils.valueOf(batch.getWName()) + "-" + StringUtils.valueOf(batch.getAName());
        // The location joins the getWName and getAName values with '-', each passed through
        // StringUtils.valueOf.
        detailItems.add(DetailTextBean.creatDetailTextBean(1, "所属仓库：", R.color.color_999999, location, R.color.color_333333));
        // 进价：
        detailItems.add(DetailTextBean.creatDetailTextBean(1, "进价：", R.color.color_999999, batch.getPurchasePrice(), R.color.color_333333));

        // 供应商：
        detailItems.add(DetailTextBean.creatDetailTextBean(2, "供应商：", R.color.color_999999, batch.getSupplier(), R.color.color_333333));
        // 批次编码：
        detailItems.add(DetailTextBean.creatDetailTextBean(2, "批次编码：", R.color.color_999999, batch.getBatchCode(), R.color.color_333333));
        // 数量/重量:
        detailItems.add(DetailTextBean.creatDetailTextBean(2, "数量/重量", R.color.color_999999, "", R.color.color_333333));
    }

    /**
     * Takes effect only at the next bind, since nothing is refreshed here.
     */
    public void setUnitConvertEnabled(boolean showSmallUnit) {
        this.showSmallUnit = showSmallUnit;
    }
}
