package com.milevo.toastcamui;

/**
 * Binding variable ids of the toastcamui layouts, as the databinding processor numbers them (the
 * same numbering com.milevo.toastcam.DataBinderMapperImpl reports).
 */
public class BR {
  public static final int _all = 0;

  public static final int activityViewModel = 1;

  public static final int extraStreamViewModel = 2;

  public static final int item = 3;

  public static final int labelVisible = 4;

  public static final int viewModel = 5;
}
