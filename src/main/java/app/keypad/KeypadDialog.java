/*
 * Builds a dialog that hosts an on-screen keypad. The constructor measures the display, picks a
 * typeface, and creates or reuses the layout, the secure input buffer, the theme and the drawing
 * and sizing helpers. A scale unit derived from screen width is written into the shared
 * ThemeConfig before the drawers and sizing helpers are built, so all of them size from the same
 * value. ScreenMetrics reads the root view through getRootView, so rootView must be stored before
 * it is constructed.
 */
package app.keypad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import fr.ButtonDrawer;
import fr.KeypadDrawer;
import fr.KeypadLayout;
import fr.SecureInput;
import gr.DensityScaler;

public class KeypadDialog extends androidx.appcompat.app.AppCompatDialog
{
    /**
     * Static accessor that lets the inner ScreenMetrics reach the root view's resources. It
     * returns whatever the constructor stored.
     */
    public static View getRootView(KeypadDialog dialog)
    {
        return dialog.rootView;
    }

    private int screenWidth;                                // 기기의 너비
    private int screenHeight;                               // 기기의 높이
    private View rootView;                                  // 루트뷰
    private ThemeConfig theme;                              // 기기 너비에 따른 크기 조절
    private SecureInput secureInput;
    private KeypadDrawer keypadDrawer;
    private ButtonDrawer buttonDrawer;
    private Typeface typeface;                              // 사용자 설정 폰트 서체
    private ScreenMetrics metrics;                          // 화면 영역설정값
    private DensityHelper densityHelper;
    private KeypadStyle keypadStyle;                        // 키패드 스타일
    private DensityScaler densityScaler;                    // dp 변환

    private Context context;
    private KeypadLayout layout;
    private LinearLayout container;

    private boolean setupDone = false;
    private boolean dismissed = false;
    private boolean shuffled = false;
    private boolean cancelable = false;

    private boolean landscape = false;
    private boolean keyboardVisible = false;

    /**
     * msMultiplier is unboxed into ThemeConfig's int parameter, so passing null throws
     * NullPointerException. No font family or custom typeface is passed, so the normal default
     * typeface is used.
     */
    public KeypadDialog(Context context, View rootView, Integer msMultiplier)
    {
        super(context);
        initialize(context, rootView, msMultiplier, null, null);
    }

    /**
     * Each helper is created only while its field is still null, so a repeat call keeps the
     * existing objects. It only refreshes the screen size, typeface, root view and theme unit, and
     * empties the secure input. The steps run in dependency order: rootView first, then theme and
     * its unit, then the objects that take the theme or the unit.
     */
    private void initialize(Context context, View rootView,
                            Integer multiplier, String fontFamily, Typeface customTypeface)
    {
        this.context = context;
        this.rootView = rootView;

        // 디바이스 디스플레이 너비 / 높이 구하기
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;

        // fontFamily is treated as an asset path and wins over customTypeface; with both null the
        // system normal face is used.
        if (fontFamily != null)
            this.typeface = Typeface.createFromAsset(context.getAssets(), fontFamily);
        else if (customTypeface != null)
            this.typeface = Typeface.create(customTypeface, customTypeface.getStyle());
        else
            this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);

        if (container == null)
            container = new LinearLayout(context);

        if (layout == null)
            layout = new KeypadLayout();

        if (secureInput == null)
            secureInput = new SecureInput();

        // Drops characters left from an earlier use so input always starts empty after
        // initialization.
        if(secureInput.size() > 0)
            secureInput.clear();

        if (theme == null)
            theme = new ThemeConfig(multiplier);

        // 기준 너비 360 대비 배율 (정수 나눗셈)
        theme.unit = screenWidth / 360;

        // Drawers are created after theme.unit is set, so they get a theme that already carries
        // the width scale. For example, 1080 px gives unit 3, 1000 px gives 2 because the fraction
        // is dropped, and anything under 360 px gives 0.
        if (keypadDrawer == null)
            keypadDrawer = new KeypadDrawer(this.context, this.theme);

        if (buttonDrawer == null)
            buttonDrawer = new ButtonDrawer(this.context, this.theme);

        // Works only because rootView was assigned at the top of this method; ScreenMetrics reads
        // its resources.
        if(metrics == null)
            metrics = new ScreenMetrics(context, theme.unit);

        if(densityHelper == null)
            densityHelper = new DensityHelper(context, theme.unit);

        if(keypadStyle == null)
            keypadStyle = new KeypadStyle(context, theme.unit);

        if(densityScaler == null)
            densityScaler = new DensityScaler(context, theme.unit);
    }

    /**
     * Delegates to the secure input buffer, which the constructor has created before any caller
     * can reach this.
     */
    public String encryptInput(String text)
    {
        return secureInput.encrypt(text);
    }

    public class ScreenMetrics
    {
        public float width;             // 가용 화면 너비
        public int   height;            // 가용 화면 높이
        public float keypadHeight;      // 키패드가 차지할 높이
        public float rowHeight;

        public ScreenMetrics(Context context, float unit) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            // The status bar height comes from the platform dimen resource and stays 0 if that
            // resource is not found.
            int statusBarHeight = 0;
            int availableHeight = 0;
            int resourceId = getRootView(KeypadDialog.this).getResources().getIdentifier("status_bar_height", "dimen", "android");
            if(resourceId > 0)
                statusBarHeight = getRootView(KeypadDialog.this).getResources().getDimensionPixelSize(resourceId);

            DisplayCutout cutout = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                cutout = windowManager.getDefaultDisplay().getCutout();
            }
            // On API 29+ with a cutout reported, the full pixel height is kept. Otherwise the
            // status bar height is subtracted, e.g. 2340 - 63 = 2277.
            if(cutout != null)
                availableHeight = dm.heightPixels;
            else
                availableHeight = dm.heightPixels - statusBarHeight;

            this.height = availableHeight;                              // 가용화면이 되는 픽셀 높이
            // The keypad takes 40% of the usable height, e.g. 2000 px gives 800.0.
            this.keypadHeight = this.height * 0.4F;
            this.width = dm.widthPixels;
            // rowHeight starts out equal to keypadHeight.
            this.rowHeight = this.keypadHeight;
        }
    }

    public class DensityHelper
    {
        public DensityHelper(Context context, float unit) {

        }
    }

    /**
     * Holds the keypad look: sizes scale with unit, colors are fixed hex values and labels are
     * Korean text.
     */
    public class KeypadStyle
    {
        private DensityScaler scaler;
        private boolean hidden;
        private int maxWidth;
        private int topMargin;
        private int bottomMargin;
        private int backgroundColor;
        private int buttonHeight;
        private int accentColor;
        private int buttonColor;
        private String hintText;
        private int textColor;
        private int textSize;
        private String promptText;
        private int dimColor;
        private boolean showToggle;
        private String normalKeypadLabel;
        private String numberKeypadLabel;
        private int highlightColor;
        private int padding;

        public KeypadStyle(Context context, float unit) {
            scaler = new DensityScaler(context, unit);
            hidden = false;
            // These sizes multiply unit directly and truncate, so unit 3 gives maxWidth 531,
            // buttonHeight 168, textSize 75 and padding 48. The two margins go through
            // DensityScaler instead.
            maxWidth = (int) (177.0F * unit);
            topMargin = scaler.dp(25);
            bottomMargin = scaler.dp(28);
            backgroundColor = Color.parseColor("#354EA9");
            buttonHeight = (int) (56.0F * unit);
            accentColor = Color.parseColor("#04CAA0");
            buttonColor = Color.parseColor("#3A55B5");
            hintText = "비밀번호 입력";
            textColor = Color.parseColor("#FFFFFF");
            textSize = (int) (25.0F * unit);
            promptText = "비밀번호를 입력하세요";
            // Eight-digit hex is read as alpha then RGB, so this is highlightColor's RGB with
            // alpha 0x66.
            dimColor = Color.parseColor("#66B4CDFF");
            showToggle = true;
            normalKeypadLabel = "일반키패드 전환";
            numberKeypadLabel = "숫자키패드 전환";
            highlightColor = Color.parseColor("#B4CDFF");
            padding = (int) (unit * 16.0F);
        }
    }
}
