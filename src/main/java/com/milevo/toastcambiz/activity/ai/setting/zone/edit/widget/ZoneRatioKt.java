package com.milevo.toastcambiz.activity.ai.setting.zone.edit.widget;

public final class ZoneRatioKt {
   // Converts a value into parts per thousand of the given total.
   public static final int toPermille(float value, int total) {
      // Truncates toward zero: 12.5 of 50 gives 250. A total of 0 casts infinity to
      // Integer.MAX_VALUE, or NaN (0 of 0) to 0.
      return (int) (value / total * 1000);
   }

   // Converts parts per thousand back into a value relative to the given total.
   public static final float fromPermille(int value, int total) {
      // Inverse of toPermille: 250 of total 50 gives 12.5.
      return total / 1000.0F * value;
   }

   // Limits a per-mille value to the range 0..1000.
   public static final int clampToPermille(int value) {
      return Math.min(Math.max(value, 0), 1000);
   }
}
