package com.garlelia.genomapp.backend;

import com.garlelia.genomapp.model.ContentItem;

/** Callback that receives a single item */
public interface ItemCallback {

   void onItem(ContentItem item);

}
