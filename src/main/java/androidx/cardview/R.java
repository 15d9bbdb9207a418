package androidx.cardview;

public final class R {
    private R() {}

    /**
     *  Attributes that can be used with a CardView.
     *  <p>Includes the following attributes:</p>
     *  <table>
     *  <colgroup align="left" />
     *  <colgroup align="left" />
     *  <tr><th>Attribute</th><th>Description</th></tr>
     *  <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td></td></tr>
     *  <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td></td></tr>
     *  <tr><td><code>{@link #CardView_cardBackgroundColor cardBackgroundColor}</code></td><td></td></tr>
     *  <tr><td><code>{@link #CardView_cardCornerRadius cardCornerRadius}</code></td><td></td></tr>
     *  <tr><td><code>{@link #CardView_cardElevation cardElevation}</code></td><td></td></tr>
     *  <tr><td><code>{@link #CardView_cardMaxElevation cardMaxElevation}</code></td><td></td></tr>
     *  <tr><td><code>{@link #CardView_cardPreventCornerOverlap cardPreventCornerOverlap}</code></td><td></td></tr>
     *  <tr><td><code>{@link #CardView_cardUseCompatPadding cardUseCompatPadding}</code></td><td></td></tr>
     *  <tr><td><code>{@link #CardView_contentPadding contentPadding}</code></td><td></td></tr>
     *  <tr><td><code>{@link #CardView_contentPaddingBottom contentPaddingBottom}</code></td><td></td></tr>
     *  <tr><td><code>{@link #CardView_contentPaddingLeft contentPaddingLeft}</code></td><td></td></tr>
     *  <tr><td><code>{@link #CardView_contentPaddingRight contentPaddingRight}</code></td><td></td></tr>
     *  <tr><td><code>{@link #CardView_contentPaddingTop contentPaddingTop}</code></td><td></td></tr>
     *  </table>
     *  @see #CardView_android_minWidth
     *  @see #CardView_android_minHeight
     *  @see #CardView_cardBackgroundColor
     *  @see #CardView_cardCornerRadius
     *  @see #CardView_cardElevation
     *  @see #CardView_cardMaxElevation
     *  @see #CardView_cardPreventCornerOverlap
     *  @see #CardView_cardUseCompatPadding
     *  @see #CardView_contentPadding
     *  @see #CardView_contentPaddingBottom
     *  @see #CardView_contentPaddingLeft
     *  @see #CardView_contentPaddingRight
     *  @see #CardView_contentPaddingTop
     */
    public static final class styleable {
        private styleable() {}

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name android:minWidth
         */
        public static final int CardView_android_minWidth = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name android:minHeight
         */
        public static final int CardView_android_minHeight = 1;
        /**
         * <p>This symbol is the offset where the {@link com.cylerix.android.R.attr#cardBackgroundColor}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name cardBackgroundColor
         */
        public static final int CardView_cardBackgroundColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.cylerix.android.R.attr#cardCornerRadius}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name cardCornerRadius
         */
        public static final int CardView_cardCornerRadius = 3;
        /**
         * <p>This symbol is the offset where the {@link com.cylerix.android.R.attr#cardElevation}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name cardElevation
         */
        public static final int CardView_cardElevation = 4;
        /**
         * <p>This symbol is the offset where the {@link com.cylerix.android.R.attr#cardMaxElevation}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name cardMaxElevation
         */
        public static final int CardView_cardMaxElevation = 5;
        /**
         * <p>This symbol is the offset where the {@link com.cylerix.android.R.attr#cardPreventCornerOverlap}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name cardPreventCornerOverlap
         */
        public static final int CardView_cardPreventCornerOverlap = 6;
        /**
         * <p>This symbol is the offset where the {@link com.cylerix.android.R.attr#cardUseCompatPadding}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name cardUseCompatPadding
         */
        public static final int CardView_cardUseCompatPadding = 7;
        /**
         * <p>This symbol is the offset where the {@link com.cylerix.android.R.attr#contentPadding}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name contentPadding
         */
        public static final int CardView_contentPadding = 8;
        /**
         * <p>This symbol is the offset where the {@link com.cylerix.android.R.attr#contentPaddingBottom}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name contentPaddingBottom
         */
        public static final int CardView_contentPaddingBottom = 9;
        /**
         * <p>This symbol is the offset where the {@link com.cylerix.android.R.attr#contentPaddingLeft}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name contentPaddingLeft
         */
        public static final int CardView_contentPaddingLeft = 10;
        /**
         * <p>This symbol is the offset where the {@link com.cylerix.android.R.attr#contentPaddingRight}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name contentPaddingRight
         */
        public static final int CardView_contentPaddingRight = 11;
        /**
         * <p>This symbol is the offset where the {@link com.cylerix.android.R.attr#contentPaddingTop}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name contentPaddingTop
         */
        public static final int CardView_contentPaddingTop = 12;
        /**
         * <p>Attributes that can be used with a CardView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardBackgroundColor cardBackgroundColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardCornerRadius cardCornerRadius}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardElevation cardElevation}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardMaxElevation cardMaxElevation}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardPreventCornerOverlap cardPreventCornerOverlap}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardUseCompatPadding cardUseCompatPadding}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPadding contentPadding}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingBottom contentPaddingBottom}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingLeft contentPaddingLeft}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingRight contentPaddingRight}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingTop contentPaddingTop}</code></td><td></td></tr>
         * </table>
         * @see #CardView_android_minWidth
         * @see #CardView_android_minHeight
         * @see #CardView_cardBackgroundColor
         * @see #CardView_cardCornerRadius
         * @see #CardView_cardElevation
         * @see #CardView_cardMaxElevation
         * @see #CardView_cardPreventCornerOverlap
         * @see #CardView_cardUseCompatPadding
         * @see #CardView_contentPadding
         * @see #CardView_contentPaddingBottom
         * @see #CardView_contentPaddingLeft
         * @see #CardView_contentPaddingRight
         * @see #CardView_contentPaddingTop
         */
        public static final int[] CardView = {0x0101013f, 0x01010140, 0x7f03006e,
 0x7f03006f, 0x7f030070, 0x7f030071, 0x7f030072,
 0x7f030073, 0x7f0300b7, 0x7f0300b8, 0x7f0300b9,
 0x7f0300ba, 0x7f0300bb};
    }

    public static final class attr {
        private attr() {}

        public static final int cardBackgroundColor = 0x7f03006e;
        public static final int cardCornerRadius = 0x7f03006f;
        public static final int cardElevation = 0x7f030070;
        public static final int cardMaxElevation = 0x7f030071;
        public static final int cardPreventCornerOverlap = 0x7f030072;
        public static final int cardUseCompatPadding = 0x7f030073;
        public static final int contentPadding = 0x7f0300b7;
        public static final int contentPaddingBottom = 0x7f0300b8;
        public static final int contentPaddingLeft = 0x7f0300b9;
        public static final int contentPaddingRight = 0x7f0300ba;
        public static final int contentPaddingTop = 0x7f0300bb;
        public static final int cardViewStyle = 0x7f030074;
    }

    public static final class color {
        private color() {}

        public static final int cardview_dark_background = 0x7f05002e;
        public static final int cardview_light_background = 0x7f05002f;
        public static final int cardview_shadow_end_color = 0x7f050030;
        public static final int cardview_shadow_start_color = 0x7f050031;
    }

    public static final class dimen {
        private dimen() {}

        public static final int cardview_compat_inset_shadow = 0x7f0602e1;
        public static final int cardview_default_elevation = 0x7f0602e2;
        public static final int cardview_default_radius = 0x7f0602e3;
    }

    public static final class style {
        private style() {}

        public static final int Base_CardView = 0x7f10000f;
        public static final int CardView = 0x7f1000c9;
        public static final int CardView_Dark = 0x7f1000ca;
        public static final int CardView_Light = 0x7f1000cb;
    }
}
