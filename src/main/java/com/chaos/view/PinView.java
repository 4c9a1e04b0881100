/*
 * Renders a segmented code-entry field on top of a single-line TextField whose own text, cursor
 * and selection are made invisible. The draw task paints per-slot backgrounds, borders and
 * underlines, or one connected box with division lines. It then draws the entered characters as
 * circles, asterisks or plain glyphs with hint characters, and finally a blinking cursor. Fields
 * filled from the AttrSet in the constructor are shared by the size listener, the draw helpers and
 * the text observer, and every text change calls invalidate(). A background thread posts an event
 * every 500 ms to a handler on the creating thread's EventRunner, which flips the cursor paint's
 * alpha and redraws.
 */
package com.chaos.view;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ohos.agp.components.AttrSet;
import ohos.agp.components.Component;
import ohos.agp.components.Image;
import ohos.agp.components.Text;
import ohos.agp.components.TextField;
import ohos.agp.components.element.Element;
import ohos.agp.render.Canvas;
import ohos.agp.render.Paint;
import ohos.agp.render.PixelMapHolder;
import ohos.agp.utils.Color;
import ohos.agp.utils.Point;
import ohos.agp.utils.RectFloat;
import ohos.app.Context;
import ohos.eventhandler.EventHandler;
import ohos.eventhandler.EventRunner;
import ohos.eventhandler.InnerEvent;
import ohos.media.image.PixelMap;

/**
 * 数字密码输入框
 */
public class PinView extends TextField implements Component.BindStateChangedListener {

    /**
     * Values for mOptContentShowMode: drawContent draws a filled circle per character for 1, an
     * asterisk per character for 3, and the characters plus hint for anything else.
     */
    public static final int CONTENT_SHOW_MODE_PASSWORD = 0x01;//密码输入框
    public static final int CONTENT_SHOW_MODE_TEXT = 0x02;//信息内容
    public static final int CONTENT_SHOW_MODE_PASSWORD_STAR = 0x03;//密码输入框，星号代替圆点
    /**
     * Values for mInputBoxStyle; in the draw task and getDrawContentStartX all three take the
     * per-slot path, and only a value outside 1 to 3 reaches the connected-box branch.
     */
    public static final int INPUT_BOX_STYLE_CONNECT = 0x01;//连接
    public static final int INPUT_BOX_STYLE_SINGLE = 0x02;//单独是输入框
    public static final int INPUT_BOX_STYLE_UNDERLINE = 0x03;//下划线
    /**
     * Item count at which the text observer strips a trailing non-digit; a count of 1 gets the
     * same treatment, while the default count of 6 does not.
     */
    private static final int NUMBER_ITEM = 4;  //可输入的item的个数
    private static final int ZERO = 0;
    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int SIX = 6;
    private static final int TEN = 10;
    private static final int TWENTY = 20;
    private static final int ONE_HUNDRED = 100;
    private static final int ONE_HUNDRED_AND_TEN = 110;
    private static final int FIVE_HUNDRED = 500;
    /**
     * Reused for every slot on each draw, so no rectangle is allocated per frame; each helper
     * overwrites it with modify before drawing.
     */
    private RectFloat mRectFloatConnect, mRectFloatSingleBox;
    private Paint mPaintDivisionLine;//绘制分割线
    private Paint mPaintContent;
    private Paint mPaintBorder;//边框
    private Paint mPaintUnderline;//下划线
    private Paint mPaintHint;//画hint
    private float mOtpLineWidth;
    private Color mOtpLineColorFocus;
    private Color mOtpLineColorNoFocus;
    private float mCornerSize;//圆角大小
    private float mDivisionLineSize;//分割线的粗细
    private Color mDivisionColor;//分割线的颜色
    private float mCircleRadius;
    /**
     * Divisor in every slot-width calculation; defaults to 6 and also caps the text length through
     * the layout-refresh listener.
     */
    private int mOtpItemCount;//总输入item个数
    private int mOptContentShowMode;
    private float mOtpItemSpacing;
    private int mInputBoxStyle;
    /**
     * When 1 (the default), drawUnderlineStyle shifts each border box one slot to the left unless
     * the text is exactly six characters long.
     */
    private int mOtpViewType;
    private float mTextSize;
    private Color mTextColor;
    private boolean mIsInputBoxSquare;
    /**
     * The shown code only ever sets this to false, when the text is shorter than the item count.
     */
    private boolean mIsInputFinished = false;//是否输入完
    /**
     * 光标
     */
    private Paint mPaintCursor;
    private Color mOtpCursorColor;
    private float mOtpCursorWidth;
    /**
     * A value of 0 makes drawCursor replace it with half the component height on the first focused
     * draw, after which it stays fixed.
     */
    private int mCursorHeight;//光标的高度
    /**
     * 底部线条
     */
    private Color mUnderlineFocusColor;
    private Color mUnderlineFullColor;//设置下划线的属性
    private Color mUnderlineEmptyColor;//设置下划线的属性
    /**
     * The focus colour applies to the slot whose index equals the current text length, which is
     * the next slot to be typed into.
     */
    private Color mItemBackgroudFocus;//设置背景索引项的背景色
    private Color mItemBackgroudNoFocus;//设置背景索引项的背景色
    /**
     * Transparent means no override; any other colour replaces the slot fill and the underline
     * colour while the control is unfocused.
     */
    private Color mBackgroudNoFocus;//设置背景项的背景色

    private int mItemHeight;
    private int mItemWidth;
    /**
     * 背景
     */
    private Element mItemBackgroudImg;//设置背景图片
    private String mHintText;//hint文本
    private Color mHintColor;//hint颜色
    /**
     * 控件没获取焦点时的属性
     */
    private Color mBorderColorControlNoFocus;
    /**
     * Defaults to the text colour read just before it, so unfocused text looks unchanged unless
     * the attribute is set.
     */
    private Color mTextColorControlNoFocus;//设置缺省时修改text颜色
    /**
     * 光标绘制标志
     */
    private boolean mIsCursorFlag;
    /**
     * Runs on every redraw and layers the output, so later steps paint over earlier ones: slot
     * fills, then borders and underlines, then content, then the cursor.
     */
    private Component.DrawTask mDrawTask = new Component.DrawTask() {
        @Override
        public void onDraw(Component component, Canvas canvas) {
            /**
             * 先绘制输入框
             */
            switch (mInputBoxStyle) {
                // Background fill must come before the underline/border pass so the stroked
                // borders stay visible on top of the filled slots.
                case INPUT_BOX_STYLE_SINGLE:
                case INPUT_BOX_STYLE_CONNECT:
                case INPUT_BOX_STYLE_UNDERLINE:
                    drawBackgroundRect(canvas);//背景
                    drawUnderlineStyle(canvas);
                    break;
                // Reached only when mInputBoxStyle holds a value other than 1, 2 or 3, which
                // setInputBoxStyle rejects but the attribute path does not.
                default:
                    drawConnectStyle(canvas);
                    break;
            }
            /**
             * 2.绘制文本
             */
            drawContent(canvas);
            /**
             * 3.绘制光标
             */
            if (isFocused()) {
                drawCursor(canvas);
            } else {
                //隐藏光标
                mIsCursorFlag = false;
                // Resetting both the flag and alpha means that on the next focused draw drawCursor
                // starts from the visible state (alpha 1).
                mPaintCursor.setAlpha(ZERO);
            }
        }
    };
    /**
     * Fires on every text change, whether typed or set by setText, and always ends with
     * invalidate() so the custom drawing tracks the text.
     */
    private Text.TextObserver mTextObserver = new TextObserver() {
        @Override
        public void onTextUpdated(String s, int i, int i1, int i2) {
            LogUtil.d("onTextUpdated text=" + s);
            LogUtil.d("onTextUpdated getText=" + getText());
            // Any deletion below the slot count clears the finished flag.
            if (getText().length() < mOtpItemCount) {
                mIsInputFinished = false;
            }
            LogUtil.d("onTextUpdated mIsInputFinished=" + mIsInputFinished);
            // Rejects a non-digit by dropping the last character, for example "12a" becomes "12";
            // an empty string matches the digit pattern, so substring never runs on it.
            if ((mOtpItemCount == NUMBER_ITEM || mOtpItemCount == ONE) && !isNumeric(s)) {
                setText(s.substring(ZERO, s.length() - ONE));
            }
            // Needed because the TextField's own text is transparent; without a redraw the new
            // character would not appear.
            invalidate();
        }
    };

    /**
     * Delegates with an empty style name so both constructors share one attribute-reading path.
     */
    public PinView(Context context, AttrSet attrSet) {
        this(context, attrSet, "");
    }

    public PinView(Context context, AttrSet attrSet, String styleName) {
        super(context, attrSet, styleName);
        initAttrs(context, attrSet);
    }

    //只允许输入数字
    public static boolean isNumeric(String str) {
        // The pattern uses '*', so the empty string counts as numeric, while "12a" or "1 2" do
        // not.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Reads every attribute with a default, so a layout that sets none still yields six slots,
     * style 1, show mode 1 and black underlines.
     */
    private void initAttrs(Context context, AttrSet attrSet) {
        LogUtil.d("getHeight()=" + getHeight());
        this.mContext = context;
        mOtpLineWidth = AttrValue.getDimension(attrSet, "OtpLineWidth", ONE);
        mOtpLineColorFocus = AttrValue.get(attrSet, "OtpLineColorFocus", Color.TRANSPARENT);
        mOtpLineColorNoFocus = AttrValue.get(attrSet, "OtpLineColorNoFocus", Color.TRANSPARENT);
        mCornerSize = AttrValue.getDimension(attrSet, "corner_size", ZERO);
        mDivisionLineSize = AttrValue.getDimension(attrSet, "divisionLineSize", ZERO);
        mDivisionColor = AttrValue.get(attrSet, "divisionLineColor", Color.BLACK);
        mCircleRadius = AttrValue.get(attrSet, "circleRadius", TWENTY).intValue();
        mOtpItemCount = AttrValue.get(attrSet, "OtpItemCount", SIX).intValue();
        mOptContentShowMode = AttrValue.get(attrSet, "OptcontentShowMode", ONE).intValue();
        mInputBoxStyle = AttrValue.get(attrSet, "inputBoxStyle", ONE).intValue();
        mOtpViewType = AttrValue.get(attrSet, "otpViewType", ONE).intValue();
        mOtpItemSpacing = AttrValue.getDimension(attrSet, "OtpItemSpacing", TEN);
        // The size and colour come from the TextField itself, so they must be captured before the
        // text colour is cleared two lines below.
        mTextSize = getTextSize();
        LogUtil.d("text_size=" + mTextSize);
        mTextColor = getTextColor();
        // Hides the platform-drawn text; only drawContent's glyphs, drawn with the saved
        // mTextColor, remain visible.
        setTextColor(Color.TRANSPARENT);

        // Defaults to true, which lets the estimate listener resize the component on every
        // measure.
        mIsInputBoxSquare = AttrValue.get(attrSet, "inputBoxSquare", true).booleanValue();

        mOtpCursorColor = AttrValue.get(attrSet, "OtpCursorColor", Color.BLACK);
        mOtpCursorWidth = AttrValue.getDimension(attrSet, "OtpCursorWidth", TWO);
        mCursorHeight = AttrValue.getDimension(attrSet, "cursorHeight", ZERO);

        mUnderlineFullColor = AttrValue.get(attrSet, "underlineFullColor", Color.BLACK);
        mUnderlineEmptyColor = AttrValue.get(attrSet, "underlineEmptyColor", Color.BLACK);
        mUnderlineFocusColor = AttrValue.get(attrSet, "underlineFocusColor", Color.BLACK);

        mItemBackgroudFocus = AttrValue.get(attrSet, "itemBackgroudFocus", Color.TRANSPARENT);
        mItemBackgroudNoFocus = AttrValue.get(attrSet, "itemBackgroudNoFocus", Color.TRANSPARENT);
        mBackgroudNoFocus = AttrValue.get(attrSet, "backgroudNoFocus", Color.TRANSPARENT);
        // Left null when the attribute is absent, which is how drawBackgroundRect decides whether
        // to draw the image over each slot.
        if (attrSet.getAttr("itemBackgroudImg").isPresent()) {
            mItemBackgroudImg = attrSet.getAttr("itemBackgroudImg").get().getElement();
        }

        mHintText = AttrValue.get(attrSet, "hintText", "");
        mHintColor = AttrValue.get(attrSet, "hintColor", Color.GRAY);
        mItemHeight = AttrValue.getDimension(attrSet, "itemHeight", ZERO);
        mItemWidth = AttrValue.getDimension(attrSet, "itemWidth", ZERO);

        mBorderColorControlNoFocus = AttrValue.get(attrSet, "borderColorControlNoFocus", Color.TRANSPARENT);
        // Must follow the read of mTextColor, which serves as its default.
        mTextColorControlNoFocus = AttrValue.get(attrSet, "textColorControlNoFocus", mTextColor);

        // init() creates the paints before the draw task is registered, because the draw task
        // dereferences them; the cursor animation starts last.
        init();
        setEstimateSizeListener(estimateSizeListener);
        addDrawTask(mDrawTask);
        addTextObserver(mTextObserver);
        startCursorAnim();
    }

    /**
     * Builds the paints from the attribute fields, so it must run after they are read; later
     * changes to those fields do not reach the paints.
     */
    private void init() {
        mPaintBorder = new Paint();
        mPaintBorder.setAntiAlias(true);
        mPaintBorder.setStyle(Paint.Style.FILL_STYLE);
        mPaintBorder.setStrokeWidth(mOtpLineWidth);
        mPaintBorder.setColor(mOtpLineColorNoFocus);

        mPaintDivisionLine = new Paint();
        mPaintDivisionLine.setAntiAlias(true);
        mPaintDivisionLine.setStyle(Paint.Style.STROKE_STYLE);
        mPaintDivisionLine.setStrokeWidth(mDivisionLineSize);
        mPaintDivisionLine.setColor(mDivisionColor);

        mPaintContent = new Paint();
        mPaintContent.setAntiAlias(true);
        mPaintContent.setTextSize((int) mTextSize);

        mPaintCursor = new Paint();
        mPaintCursor.setAntiAlias(true);
        mPaintCursor.setStrokeWidth(mOtpCursorWidth);
        mPaintCursor.setColor(mOtpCursorColor);

        /**
         * 底部线条
         */
        mPaintUnderline = new Paint();
        mPaintUnderline.setAntiAlias(true);
        mPaintUnderline.setStrokeWidth(mOtpLineWidth);
        mPaintUnderline.setColor(mUnderlineEmptyColor);

        /**
         * hint
         */
        mPaintHint = new Paint();
        mPaintHint.setAntiAlias(true);
        mPaintHint.setTextSize((int) mTextSize);
        mPaintHint.setColor(mHintColor);
        // The platform cursor is hidden because drawCursor paints its own at the next empty slot.
        setTextCursorVisible(false);//隐藏光标
        mRectFloatSingleBox = new RectFloat();
        mRectFloatConnect = new RectFloat();

        // Single line keeps all characters on one row, which the slot layout assumes; touch focus
        // lets the cursor and focus colours apply.
        setMultipleLine(false);//单行
        setTouchFocusable(true);//可获得焦点
        setSelectionColor(Color.TRANSPARENT);//去掉长按时的背景色

        /**
         * 文本超过item个数时截断
         */
        setLayoutRefreshedListener(new LayoutRefreshedListener() {
            @Override
            public void onRefreshed(Component component) {
                // Truncates overlong text after layout, for example pasting "12345678" into six
                // slots leaves "123456"; setText then triggers the text observer again.
                if (getText().length() > mOtpItemCount) {
                    setText(getText().substring(ZERO, mOtpItemCount));
                }

            }
        });
    }

    @Override
    public void onComponentBoundToWindow(Component component) {

    }

    @Override
    public void onComponentUnboundFromWindow(Component component) {
    }

    /**
     * Adjusts the component size only when inputBoxSquare is true; otherwise measuring is left
     * untouched.
     */
    private EstimateSizeListener estimateSizeListener = new EstimateSizeListener() {
        @Override
        public boolean onEstimateSize(int widthEstimateConfig, int heightEstimateConfig) {
            LogUtil.d("onEstimateSize-mInputBoxSquare=" + mIsInputBoxSquare);
            /**
             * 重新设置控件尺寸
             */
            if (mIsInputBoxSquare) {
                // Width is taken from the estimate spec because getWidth() is not yet valid during
                // estimation.
                int widthBySave = Component.EstimateSpec.getSize(widthEstimateConfig);
                // The slot width from the incoming width becomes the height term, so boxes come
                // out roughly square.
                float itemSize = getContentItemWidthOnMeasure(widthBySave);
                // A non-zero itemHeight overrides both axes: width is rebuilt from itemWidth, line
                // widths and spacing times the count, and the slot height becomes itemHeight.
                if (mItemHeight != ZERO) {
                    widthBySave = DecimalUtils.addInt(DecimalUtils.add(DecimalUtils.mul(mItemWidth, mOtpItemCount), DecimalUtils.mul(DecimalUtils.mul(mOtpLineWidth, mOtpItemCount), TWO)), DecimalUtils.mul(DecimalUtils.div(ONE, mOtpItemCount), mOtpItemSpacing));
                    itemSize = mItemHeight;
                }
                // The underline style adds one line width below the slot; the other styles add
                // two, for the top and bottom border strokes.
                switch (mInputBoxStyle) {
                    case INPUT_BOX_STYLE_UNDERLINE:
                        setComponentSize(widthBySave, DecimalUtils.add(itemSize, mOtpLineWidth));
                        break;
                    default:
                        setComponentSize(widthBySave, DecimalUtils.add(itemSize, DecimalUtils.mul(mOtpLineWidth, TWO)));
                        break;
                }
            }
            // Returns false whether or not a size was set here.
            return false;
        }
    };

    /**
     * Only passes through to the TextField's own estimation.
     */
    @Override
    public void estimateSize(int widthEstimateConfig, int heightEstimateConfig) {
        super.estimateSize(widthEstimateConfig, heightEstimateConfig);
    }

    /**
     * 绘制文字
     *
     * @param canvas
     */
    private void drawContent(Canvas canvas) {
        // Centre line for all content; for example a 120 px tall field draws circles and baselines
        // around y = 60.
        final int centerY = getHeight() / TWO;
        final String content = getText();
        if (mOptContentShowMode == CONTENT_SHOW_MODE_PASSWORD) {
            mPaintContent.setColor(mTextColor);
            for (int i = ZERO; i < content.length(); i++) {
                final float circleStartX = getDrawContentStartX(i);
                canvas.drawCircle(circleStartX, centerY, mCircleRadius, mPaintContent);
            }
        } else if (mOptContentShowMode == CONTENT_SHOW_MODE_PASSWORD_STAR) {
            mPaintContent.setColor(mTextColor);
            for (int i = ZERO; i < content.length(); i++) {
                final float startX = getDrawContentStartX(i);
                // The asterisk is offset from the slot centre by its measured width so it sits
                // centred in the slot.
                canvas.drawText(mPaintContent, "*", DecimalUtils.sub(DecimalUtils.div(TWO, mPaintContent.measureText("*")), startX), getTextBaseline(mPaintContent, centerY));
            }
        } else {
            mPaintContent.setColor(mTextColor);
            // Computed once, outside the loop, since every glyph shares the same paint size and
            // centre line.
            float textBaseline = getTextBaseline(mPaintContent, centerY);//上移文字高度一半
            /**
             * 先绘制输入的数字
             */
            int i;
            for (i = ZERO; i < content.length(); i++) {
                final float startX = getDrawContentStartX(i);
                final String text = String.valueOf(content.charAt(i));
                final float textWidth = mPaintContent.measureText(text);
                // Once the colour is switched for an unfocused control it stays switched for the
                // remaining characters, because the paint is reset only at the top of this branch.
                if (!isFocused()) {
                    mPaintContent.setColor(mTextColorControlNoFocus);
                }
                canvas.drawText(mPaintContent, text, DecimalUtils.sub(DecimalUtils.div(TWO, textWidth), startX), textBaseline);
            }
            /**
             * 绘制hint文字
             */
            for (; i < mHintText.length(); i++) {
                // The hint loop continues from the first empty slot, so with text "12" and hint
                // "ABCDEF" it draws only "C", "D", "E" and "F".
                final float startX = getDrawContentStartX(i);
                final String text = String.valueOf(mHintText.charAt(i));
                final float textWidth = mPaintContent.measureText(text);
                // Width is measured with mPaintContent but drawn with mPaintHint; both share
                // mTextSize, so the centring matches.
                canvas.drawText(mPaintHint, text, DecimalUtils.sub(DecimalUtils.div(TWO, textWidth), startX), textBaseline);
            }
        }
    }

    /**
     * 绘制光标
     *
     * @param canvas
     */
    private void drawCursor(Canvas canvas) {
        /**
         * 光标的高度
         */
        if (mCursorHeight == ZERO) {
            // Example: a 100 px tall control gets a 50 px cursor, and the computed value persists
            // for later draws.
            mCursorHeight = getHeight() / TWO;
        }
        float alpha = mPaintCursor.getAlpha();
        // Each focused draw flips visibility, so the cursor blinks both from these redraws and
        // from the handler's alpha toggle.
        if (mIsCursorFlag) {
            mPaintCursor.setAlpha(ZERO);
        } else {
            mPaintCursor.setAlpha(ONE);
        }
        mIsCursorFlag = !mIsCursorFlag;
        LogUtil.d("alpha--drawCursr=" + alpha);
        // Vertically centres the cursor: with height 100 and cursor 50, startY is 25.
        final int startY = (getHeight() - mCursorHeight) / TWO;
        // Using the text length as the index puts the cursor in the first empty slot, or one slot
        // past the end when the field is full.
        final float startX = getDrawContentStartX(getText().length());
        final float lineStart_Y = DecimalUtils.add(startY, mOtpLineWidth);
        final float lineEnd_Y = DecimalUtils.sub(mOtpLineWidth, DecimalUtils.sub(startY, getHeight()));
        canvas.drawLine(new Point(startX, lineStart_Y), new Point(startX, lineEnd_Y), mPaintCursor);
    }

    /**
     * 获取内容起始X
     *
     * @param index
     * @return
     */
    private float getDrawContentStartX(int index) {
        // Returns the horizontal centre of the slot at this index; drawContent and drawCursor both
        // use it, so glyphs and cursor align.
        switch (mInputBoxStyle) {
            case INPUT_BOX_STYLE_SINGLE:
            case INPUT_BOX_STYLE_CONNECT:
            case INPUT_BOX_STYLE_UNDERLINE:
                // Per-slot styles add the item width and spacing per preceding slot plus a
                // line-width term scaled by 1 + 2 * index, since each slot has its own border on
                // both sides; index 2 gives a factor of 5.
                return DecimalUtils.addFloat(DecimalUtils.addFloat(DecimalUtils.addFloat(DecimalUtils.div(TWO, getContentItemWidth()), DecimalUtils.mul(index, getContentItemWidth())), DecimalUtils.mul(index, mOtpItemSpacing)), DecimalUtils.mul(DecimalUtils.add(ONE, DecimalUtils.mul(TWO, index)), mOtpLineWidth));
            default:
                // The connected style has no spacing, only one division line width per preceding
                // slot.
                return DecimalUtils.addFloat(DecimalUtils.addFloat(DecimalUtils.div(TWO, getContentItemWidth()), DecimalUtils.mul(index, getContentItemWidth())), DecimalUtils.mul(index, mDivisionLineSize));
        }
    }

    /**
     * 绘制Underline输入类型
     *
     * @param canvas
     */
    private void drawUnderlineStyle(Canvas canvas) {
        // Draws, for each slot, a stroked border whose colour depends on the cursor position, then
        // a single underline after the loop.
        String currentText = getText();

        // Every pass recolours the shared paints, so the colour of the last slot is what the final
        // underline uses.
        for (int i = ZERO; i < mOtpItemCount; i++) {
            float lineStartX = DecimalUtils.addFloat(DecimalUtils.mul(i, getContentItemWidth()), DecimalUtils.mul(i, DecimalUtils.addFloat(mOtpItemSpacing, DecimalUtils.mul(TWO, mOtpLineWidth))));
            float lineEndX = DecimalUtils.add(DecimalUtils.add(getContentItemWidth(), lineStartX), mOtpLineWidth);
            float lineY = DecimalUtils.sub(DecimalUtils.div(TWO, mOtpLineWidth), getHeight());
            // mUnderlineFocusColor defaults to black, so this block runs unless that field is
            // null.
            if (mUnderlineFocusColor != null) {
                LogUtil.d("drawUnderlineStyle---i=" + i);
                // Filled slots use the full colour and empty slots the empty colour; with text
                // "12" slots 0 and 1 are full.
                if (currentText.length() > i) {  // 输入的时候
                    mPaintUnderline.setColor(mUnderlineFullColor);
                } else {// 未输入
                    LogUtil.d("drawUnderlineStyle else=" + i);
                    mPaintUnderline.setColor(mUnderlineEmptyColor);
                }

                // Highlights the border of the slot at the text length, i.e. where the cursor
                // sits.
                if (currentText.length() == i) {
                    mPaintBorder.setColor(mOtpLineColorFocus);
                } else {
                    mPaintBorder.setColor(mOtpLineColorNoFocus);
                }
                // Switches the border paint to stroke here, which also affects drawSingleStyle and
                // drawConnectStyle since they share this paint.
                mPaintBorder.setStyle(Paint.Style.STROKE_STYLE);
                /**
                 * 边框
                 */
                int boxIndex = i;
                // Example: with the default view type and three characters typed, slot 0's box is
                // placed at index -1, left of the first slot.
                if (mOtpViewType == ONE && getText().length() != SIX) {//文本长度不为6时，边框向前偏移一格
                    boxIndex = i - ONE;
                }
                // Insets the box by the line-width term so the stroke stays inside the slot,
                // mirrored on the right edge.
                float startX_left = DecimalUtils.addFloat(DecimalUtils.addFloat(DecimalUtils.addFloat(DecimalUtils.mul(boxIndex, getContentItemWidth()), DecimalUtils.mul(boxIndex, mOtpItemSpacing)), DecimalUtils.mul(DecimalUtils.mul(boxIndex, mOtpLineWidth), TWO)), DecimalUtils.div(TWO, mOtpLineWidth));
                float endX = DecimalUtils.sub(DecimalUtils.div(TWO, mOtpLineWidth), DecimalUtils.addFloat(DecimalUtils.addFloat(DecimalUtils.mul(boxIndex, mOtpItemSpacing), DecimalUtils.mul(boxIndex + ONE, getContentItemWidth())), DecimalUtils.mul(DecimalUtils.mul(boxIndex + ONE, TWO), mOtpLineWidth)));
                LogUtil.d("drawUnderlineStyle---drawRoundRect()");
                /**
                 * 绘制背景框
                 */
                mRectFloatSingleBox.modify(startX_left,
                        DecimalUtils.div(TWO, mOtpLineWidth),
                        endX,
                        DecimalUtils.sub(DecimalUtils.div(TWO, mOtpLineWidth), getHeight()));

                // A non-transparent unfocused border colour overrides both the focus and no-focus
                // border colours.
                if (!isFocused() && !Color.TRANSPARENT.equals(mBorderColorControlNoFocus)) {
                    mPaintBorder.setColor(mBorderColorControlNoFocus);
                }
                // Corner radius 0 (the default) gives square corners.
                canvas.drawRoundRect(mRectFloatSingleBox, mCornerSize, mCornerSize, mPaintBorder);
            }
            // lineStartX, lineEndX and lineY still hold the last slot's values here, so the single
            // underline below spans the final slot.
            if (!isFocused() && mBackgroudNoFocus.getValue() != Color.TRANSPARENT.getValue()) {
                mPaintUnderline.setColor(mBackgroudNoFocus);
            }
            /**
             * 绘制底部线
             */
            canvas.drawLine(new Point(DecimalUtils.addFloat(lineStartX, DecimalUtils.div(TWO, mOtpLineWidth)), lineY), new Point(DecimalUtils.addFloat(lineEndX, DecimalUtils.div(TWO, mOtpLineWidth)), lineY), mPaintUnderline);
        }
    }

    /**
     * 绘制背景矩形
     * 绘制单独输入框
     *
     * @param canvas
     */
    private void drawBackgroundRect(Canvas canvas) {
        // A new Paint is built on every draw rather than reusing mPaintBorder, so the fill style
        // does not disturb the stroke style set in drawUnderlineStyle.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_STYLE);
        paint.setStrokeWidth(mOtpLineWidth);
        for (int i = ZERO; i < mOtpItemCount; i++) {
            // The slot at the text length gets the focus background; all other slots get the
            // no-focus background.
            if (getText().length() == i) {
                paint.setColor(mItemBackgroudFocus);
            } else {
                paint.setColor(mItemBackgroudNoFocus);
            }
            float startX = DecimalUtils.addFloat(DecimalUtils.div(TWO, mOtpLineWidth), DecimalUtils.addFloat(DecimalUtils.addFloat(DecimalUtils.mul(i, getContentItemWidth()), DecimalUtils.mul(i, mOtpItemSpacing)), DecimalUtils.mul(DecimalUtils.mul(i, mOtpLineWidth), TWO)));
            float endX = DecimalUtils.sub(DecimalUtils.div(TWO, mOtpLineWidth), DecimalUtils.addFloat(DecimalUtils.addFloat(DecimalUtils.mul(i, mOtpItemSpacing), DecimalUtils.mul(i + ONE, getContentItemWidth())), DecimalUtils.mul(DecimalUtils.mul(i + ONE, TWO), mOtpLineWidth)));
            mRectFloatSingleBox.modify(startX,
                    DecimalUtils.div(TWO, mOtpLineWidth),
                    endX,
                    DecimalUtils.sub(DecimalUtils.div(TWO, mOtpLineWidth), getHeight()));
            // When the control loses focus, a non-transparent background colour replaces both slot
            // colours.
            if (!isFocused() && mBackgroudNoFocus.getValue() != Color.TRANSPARENT.getValue()) {
                paint.setColor(mBackgroudNoFocus);
            }
            canvas.drawRoundRect(mRectFloatSingleBox, mCornerSize, mCornerSize, paint);
            // The image is drawn over the filled rectangle in each slot, stretched to the slot
            // bounds, and an Image component is created per slot on every draw.
            if (mItemBackgroudImg != null) {
                Image image = new Image(getContext());
                image.setImageElement(mItemBackgroudImg);
                PixelMap pixelMap = image.getPixelMap();
                canvas.drawPixelMapHolderRect(new PixelMapHolder(pixelMap), mRectFloatSingleBox, new Paint());
            }
        }
    }

    /**
     * 绘制单独输入框
     *
     * @param canvas
     */
    private void drawSingleStyle(Canvas canvas) {
        // Draws one stroked rounded rectangle per slot with the shared border paint, using the
        // same geometry as drawBackgroundRect.
        for (int i = ZERO; i < mOtpItemCount; i++) {
            mRectFloatSingleBox.clear();
            float startX = DecimalUtils.addFloat(DecimalUtils.addFloat(DecimalUtils.addFloat(DecimalUtils.mul(i, getContentItemWidth()), DecimalUtils.mul(i, mOtpItemSpacing)), DecimalUtils.mul(DecimalUtils.mul(i, mOtpLineWidth), TWO)), DecimalUtils.div(TWO, mOtpLineWidth));
            float endX = DecimalUtils.sub(DecimalUtils.div(TWO, mOtpLineWidth), DecimalUtils.addFloat(DecimalUtils.addFloat(DecimalUtils.mul(i, mOtpItemSpacing), DecimalUtils.mul(i + ONE, getContentItemWidth())), DecimalUtils.mul(DecimalUtils.mul(i + ONE, TWO), mOtpLineWidth)));
            mRectFloatSingleBox.modify(startX,
                    DecimalUtils.div(TWO, mOtpLineWidth),
                    endX,
                    DecimalUtils.sub(DecimalUtils.div(TWO, mOtpLineWidth), getHeight()));
            LogUtil.d("drawSingleStyle---i=" + i);
            canvas.drawRoundRect(mRectFloatSingleBox, mCornerSize, mCornerSize, mPaintBorder);
        }
    }

    /**
     * 绘制连在一起的输入样式
     *
     * @param canvas
     */
    private void drawConnectStyle(Canvas canvas) {
        LogUtil.d("drawConnectStyle---drawRoundRect()");
        // Builds one rectangle covering the whole component, inset by the line-width term on each
        // side.
        mRectFloatConnect.clear();
        mRectFloatConnect.modify(DecimalUtils.div(TWO, mOtpLineWidth),
                DecimalUtils.div(TWO, mOtpLineWidth),
                DecimalUtils.sub(DecimalUtils.div(TWO, mOtpLineWidth), getWidth()),
                DecimalUtils.sub(DecimalUtils.div(TWO, mOtpLineWidth), getHeight()));
        canvas.drawRoundRect(mRectFloatConnect, mCornerSize, mCornerSize, mPaintBorder);
        // Divider lines go on top of the outer box so they join its edges.
        drawDivisionLine(canvas);
    }

    /**
     * 绘制分割线
     *
     * @param canvas
     */
    private void drawDivisionLine(Canvas canvas) {
        // Lines start one line width from the top and end one line width from the bottom so they
        // meet the outer border.
        float startY = mOtpLineWidth;
        float endY = DecimalUtils.sub(mOtpLineWidth, getHeight());
        // Draws count - 1 dividers, for example five lines for six slots, one after each slot but
        // the last.
        for (int index = ZERO; index < mOtpItemCount - ONE; index++) {
            float startX = DecimalUtils.addFloat(DecimalUtils.addFloat(DecimalUtils.mul(index + ONE, getContentItemWidth()), DecimalUtils.mul(index, mDivisionLineSize)), DecimalUtils.addFloat(mOtpLineWidth, DecimalUtils.div(TWO, mDivisionLineSize)));
            canvas.drawLine(new Point(startX, startY), new Point(startX, endY), mPaintDivisionLine);
        }
    }

    /**
     * 获得每个Item的值
     *
     * @return
     */
    private float getContentItemWidth() {
        // Slot width from the current laid-out width: the width minus spacing and borders (or
        // division lines), divided by the item count.
        float itemSize = ZERO;
        switch (mInputBoxStyle) {
            case INPUT_BOX_STYLE_SINGLE:
            case INPUT_BOX_STYLE_CONNECT:
            case INPUT_BOX_STYLE_UNDERLINE:
                itemSize = DecimalUtils.sub(DecimalUtils.mul(DecimalUtils.mul(TWO, mOtpItemCount), mOtpLineWidth), DecimalUtils.sub(DecimalUtils.mul(mOtpItemCount - ONE, mOtpItemSpacing), getWidth()));
                break;
            default:
                itemSize = DecimalUtils.sub(DecimalUtils.mul(TWO, mOtpLineWidth), DecimalUtils.sub(DecimalUtils.mul(mDivisionLineSize, mOtpItemCount - ONE), getWidth()));
                break;
        }
        // Plain float division, so a count of 0 yields infinity or NaN rather than throwing.
        itemSize = itemSize / mOtpItemCount;
        return itemSize;
    }

    /**
     * 获得每个Item的值,onMeasure()方法专用
     *
     * @return
     */
    private float getContentItemWidthOnMeasure(int baseWidth) {
        // Same calculation as getContentItemWidth but from a width passed in during estimation,
        // when getWidth() is not yet usable.
        float itemSize = ZERO;
        switch (mInputBoxStyle) {
            case INPUT_BOX_STYLE_SINGLE:
                itemSize = DecimalUtils.sub(DecimalUtils.mul(mOtpLineWidth, DecimalUtils.mul(TWO, mOtpItemCount)), DecimalUtils.sub(DecimalUtils.mul(mOtpItemCount - ONE, mOtpItemSpacing), baseWidth));
                break;
            // The underline style here subtracts only the spacing, not the border line widths.
            case INPUT_BOX_STYLE_UNDERLINE:
                itemSize = DecimalUtils.sub(DecimalUtils.mul(mOtpItemCount - ONE, mOtpItemSpacing), baseWidth);
                break;
            // Connected style falls through to this branch here, although getContentItemWidth
            // groups it with the per-slot styles.
            default:
                itemSize = DecimalUtils.sub(DecimalUtils.mul(TWO, mOtpLineWidth), DecimalUtils.sub(DecimalUtils.mul(mDivisionLineSize, mOtpItemCount - ONE), baseWidth));
                break;
        }
        // Example: if the remaining width is 600 and there are six slots, each slot is 100 wide.
        itemSize = itemSize / mOtpItemCount;
        return itemSize;
    }

    /**
     * 获取文字的基线
     *
     * @param paint
     * @param centerY
     * @return
     */
    private float getTextBaseline(Paint paint, float centerY) {
        // The offset combines the font's top and bottom metrics so that adding it to centerY
        // centres the glyph vertically instead of sitting it on the midline.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float centerOffsetY = DecimalUtils.sub(fontMetrics.bottom, DecimalUtils.div(TWO, DecimalUtils.sub(fontMetrics.top, fontMetrics.bottom)));
        return DecimalUtils.addFloat(centerY, centerOffsetY);
    }

    /**
     * 设置文本的显示模式
     *
     * @param contentShowMode
     */
    public void setContentShowMode(int contentShowMode) {
        // Only 1 and 2 are accepted; the asterisk mode 3 can be set only through the attribute.
        if (contentShowMode != CONTENT_SHOW_MODE_PASSWORD && contentShowMode != CONTENT_SHOW_MODE_TEXT) {
            throw new IllegalArgumentException("the value of the parameter must be one of{1:EDIT_SHOW_MODE_PASSWORD} " + "or {2:EDIT_SHOW_MODE_TEXT}");
        }
        mOptContentShowMode = contentShowMode;
        invalidate();
    }

    //返回文本的显示模式
    public int getContentShowMode() {
        // Returns whatever was stored, including 3 if it came from the attribute.
        return mOptContentShowMode;
    }

    /**
     * Rejects values outside 1 to 3 with an IllegalArgumentException before changing anything.
     */
    public void setInputBoxStyle(int inputBoxStyle) {
        if (inputBoxStyle != INPUT_BOX_STYLE_CONNECT && inputBoxStyle != INPUT_BOX_STYLE_SINGLE && inputBoxStyle != INPUT_BOX_STYLE_UNDERLINE) {
            throw new IllegalArgumentException("the value of the parameter must be one of{1:INPUT_BOX_STYLE_CONNECT}, " + "{2:INPUT_BOX_STYLE_SINGLE} or {3:INPUT_BOX_STYLE_UNDERLINE}");
        }
        mInputBoxStyle = inputBoxStyle;
        // Requests a new layout because slot width and component height both depend on the style.
        postLayout();
    }

    /**
     * No validation: any value other than 1 simply disables the one-slot border shift.
     */
    public void setmOtpViewType(int mOtpViewType) {
        this.mOtpViewType = mOtpViewType;
        postLayout();
    }

    /**
     * May also return an out-of-range value set through the attribute.
     */
    public int getInputBoxStyle() {
        return mInputBoxStyle;
    }

    /**
     * 光标心跳任务
     */
    private void startCursorAnim() {
        // Blinking needs an EventRunner on the calling thread so the handler can redraw on that
        // thread.
        LogUtil.d("showCursor");
        EventRunner eventRunner = EventRunner.current();
        CursorAnimEventHandler handler;
        // Without a current runner the method returns and the cursor blinks only through
        // drawCursor's own toggle.
        if (null == eventRunner) {
            LogUtil.d("showCursor---当前线程未获取到");
            return;
        } else {
            LogUtil.d("showCursor---eventRunner对应的线程Id：" + eventRunner.getThreadId());
            handler = new CursorAnimEventHandler(eventRunner);
            // The loop has no exit condition; an interrupt is logged and the loop keeps posting
            // events.
            Thread thread = new Thread(() -> {
                while (true) {
                    // The event id 110 is what processEvent checks for, so both numbers must
                    // match.
                    handler.sendEvent(InnerEvent.get(ONE_HUNDRED_AND_TEN));
                    try {
                        // Sets the blink period: one toggle roughly every 500 ms.
                        Thread.sleep(FIVE_HUNDRED);
                    } catch (InterruptedException e) {
                        LogUtil.e("interrupted error!");
                    }
                }
            });
            thread.start();
        }
    }

    //光标闪烁的事件处理类
    private class CursorAnimEventHandler extends EventHandler {
        /**
         * Bound to the runner captured in startCursorAnim, so processEvent runs on that runner's
         * thread, not on the sending thread.
         */
        CursorAnimEventHandler(EventRunner runner) throws IllegalArgumentException {
            super(runner);
        }

        @Override
        protected void processEvent(InnerEvent event) {
            super.processEvent(event);
            if (event == null) {
                return;
            }
            // Ignores any other event id, so only the cursor timer changes the alpha.
            if (event.eventId == ONE_HUNDRED_AND_TEN) {
                float alpha = mPaintCursor.getAlpha();
                // Flips between 0 and 1 and then redraws; combined with drawCursor's own flip on
                // each draw, the visible state depends on both.
                mPaintCursor.setAlpha(alpha == ZERO ? ONE : ZERO);
                invalidate();
                LogUtil.d("showCursor---alpha=" + alpha);
            }
            LogUtil.d("showCursor---事件Id" + event.eventId);
        }

        @Override
        public void distributeEvent(InnerEvent event) {
            // Keeps the default dispatch and only adds logging of the event id.
            super.distributeEvent(event);
            LogUtil.d("Runnable的eventId:" + event.eventId);
        }
    }

}
