package com.garlelia.genomapp.listener;

import android.view.View;

/** Click listener that passes a fixed position and the clicked view to its callback. */
public final class PositionClickListener implements View.OnClickListener {

   /** Receives the position and view of a click */
   public interface PositionClickCallback {
      void onPositionClick(int position, View view);
   }

   final PositionClickCallback callback;
   final int position;

   public PositionClickListener(PositionClickCallback callback, int position) {
      this.callback = callback;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      callback.onPositionClick(position, view);
   }
}
