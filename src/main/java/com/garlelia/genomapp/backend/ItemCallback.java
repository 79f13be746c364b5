package com.garlelia.genomapp.backend;

import app.category.ConsumeResult;

/** Callback that receives a single item */
public interface ItemCallback {

   void onItem(ConsumeResult item);

}
