package com.quavoza;

public final class R {
    private R() {}
  public static final class attr {
    private attr() {}
    public static final int layoutManager = 2130903391;
    public static final int reverseLayout = 2130903513;
    public static final int spanCount = 2130903535;
    public static final int stackFromEnd = 2130903541;
  }
  public static final class color {
    private color() {}
    public static final int accent_color = 2131034138;
    public static final int alphabet_background_border_color = 2131034141;
    public static final int alphabet_background_color = 2131034142;
    public static final int alphabet_text_color = 2131034143;
    public static final int alphabet_text_selected_color = 2131034144;
    public static final int primary_color = 2131034249;
    public static final int primary_color_dark = 2131034250;
  }
  public static final class dimen {
    private dimen() {}
    public static final int alphabet_padding = 2131100383;
    public static final int alphabet_width = 2131100384;
    public static final int empty_space = 2131100441;
    public static final int font_large = 2131100446;
    public static final int font_medium = 2131100447;
    public static final int font_small = 2131100448;
    public static final int font_x_large = 2131100449;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131100457;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131100458;
    public static final int item_touch_helper_swipe_escape_velocity = 2131100459;
    public static final int large_space = 2131100460;
    public static final int line_space = 2131100461;
    public static final int medium_space = 2131100462;
    public static final int small_space = 2131100526;
    public static final int xlarge_space = 2131100539;
    public static final int xxlarge_space = 2131100540;
  }
  public static final class drawable {
    private drawable() {}
    public static final int alphabet_background_color = 2131165279;
    public static final int bubble = 2131165297;
    public static final int handle = 2131165346;
  }
  public static final class id {
    private id() {}
    public static final int alphabet = 2131296325;
    public static final int fastscroller_bubble = 2131296416;
    public static final int fastscroller_handle = 2131296417;
    public static final int item_touch_helper_previous_elevation = 2131296461;
    public static final int tv_word = 2131296700;
  }
  public static final class layout {
    private layout() {}
    public static final int fast_scroller = 2131492928;
    public static final int item_alphabet_layout = 2131492943;
  }
  public static final class string {
    private string() {}
    public static final int app_name = 2131689524;
  }
  public static final class styleable {
    private styleable() {}
    /**
     * Attributes that can be used with a RecyclerView; the RecyclerView_* constants
     * below are offsets into this array.
     */
    public static final int[] RecyclerView = {
      0x010100c4, 0x010100f1, 0x7f030113, 0x7f030114,
      0x7f030115, 0x7f030116, 0x7f030117, 0x7f03015f,
      0x7f0301d9, 0x7f0301ef, 0x7f0301f5
    };
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 2;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
    public static final int RecyclerView_layoutManager = 7;
    public static final int RecyclerView_reverseLayout = 8;
    public static final int RecyclerView_spanCount = 9;
    public static final int RecyclerView_stackFromEnd = 10;
  };
}
