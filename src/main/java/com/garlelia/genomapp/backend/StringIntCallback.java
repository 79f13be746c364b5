package com.garlelia.genomapp.backend;

/** Callback that receives a string together with an int */
public interface StringIntCallback {

   public void onResult(String result, int resultChoice);
}
