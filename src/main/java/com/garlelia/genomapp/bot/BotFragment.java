/*
 * Drives a scripted chat screen: question objects from a view model are split into bot message
 * bubbles, shown one by one, and followed by tappable answer buttons. A chosen answer is stored as
 * the user's own bubble and passed back to the view model. Everything on screen is rebuilt from
 * the messages and answers arrays, and currentIndex records the last message already rendered, so
 * each resume continues from the next one. Animated reveals chain through one-second Handler
 * delays, while a non-animated replay walks the rest of the list at once, which is how the
 * conversation is rebuilt after the view is recreated. Link bubbles either open a browser or move
 * to an in-app tutorial screen, and tapping one makes the next rebuild or incoming question use
 * the non-animated replay.
 */
package com.garlelia.genomapp.bot;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.n;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.fragments.BaseFragment;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.databinding.FragmentBotBinding;
import com.garlelia.genomapp.features.trio.TrioViewModel;
import com.garlelia.genomapp.prefs.SharedPrefsStore;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the conversation state on the fragment instance rather than in the view, so messages,
 * answers, currentIndex and viewModel outlive onDestroyView and are reused when onCreateView runs
 * again.
 */
public class BotFragment extends BaseFragment {

  /**
   * Set in onCreateView and cleared in onDestroyView; the rendering methods check it for null so
   * that delayed reveals stop once the view is gone.
   */
  private FragmentBotBinding binding;

  /**
   * Created only when null, so a recreated view reuses the same model and its single subscription.
   */
  public WizardViewModelApi viewModel;

  /* LiveData */

  public n<Boolean> answersVisible = new n<>();

  /**
   * Receives 0 when answers are shown, 1 when a question has no answers, and 2 after hideAnswers
   * or sendAnswer.
   */
  public n<Integer> inputState = new n<>();

  /**
   * Replaced in onCreateView by the object the view model returns from getQuestion.
   */
  public n<JSONObject> responseData = new n<>();

  /* Vars */

  int currentIndex;

  /**
   * Set when a link bubble is tapped and cleared after the next question is handled; while true,
   * rebuilds replay without animation.
   */
  boolean userTappedBubble = false;

  /* JSON */

  private JSONArray messages = new JSONArray();

  /**
   * Replaced on every question by loadAnswers; the click handlers send positions in this array.
   */
  private JSONArray answers = new JSONArray();

  // ---------------------------------------------------------------------------------------------
  //   Interface implementation
  // ---------------------------------------------------------------------------------------------

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding = FragmentBotBinding.inflate(inflater, container, false);
    View view = binding.getRoot();

    final BotFragment localRef = this;
    // The fragment itself, not its view lifecycle, is handed to the binding as lifecycle owner.
    binding.setLifecycleOwner(localRef);

    binding.setContext(activity);

    // Use a factory to inject dependencies into the ViewModel
    SharedPrefsStore prefsStore = new SharedPrefsStore();
    // Built on every view creation, but used only when no view model exists yet.
    WizardViewModelFactory factoryFactory = new WizardViewModelFactory(prefsStore);
    // Captured before assignment so the subscription further down is also made only once, which
    // keeps handleResponse from being registered twice for the same model.
    boolean freshModel = viewModel == null;
    if (freshModel) {
      viewModel = factoryFactory.create(TrioViewModel.class);
    }

    // The new layout has an empty messages container, so any replay must start again from message
    // 0.
    currentIndex = -1;
    // Casts the host to MainActivity, so the fragment can only be shown inside that activity.
    setupActivityBars();

    // Load the bubbles
    if ( !userTappedBubble ){
      // First visit, or a return that was not caused by a link tap: the view model is loaded and
      // started, and the answer area stays hidden until a question arrives.
      viewModel.load();
      viewModel.start();
      hideAnswers();
    }
    else {
      // Only reached after a link tap, so this always passes false and redraws every stored
      // message at once, then shows the current answers.
      resumeMessages(!userTappedBubble);
    }

    // Question handler
    if (freshModel) {
      responseData = viewModel.getQuestion();
      // The callback goes through localRef to handleResponse, which queues the question and
      // continues the display.
      responseData.f(localRef, object -> localRef.handleResponse(object));
    }

    return view;
  }

  /**
   * Clearing binding here is what makes pending Handler callbacks find a null binding and end
   * their reveal chain.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  // ---------------------------------------------------------------------------------------------
  //   Click handlers
  // ---------------------------------------------------------------------------------------------

  private void sendLeftAnswer(int index, View view){
      // Used for single answers and for the left button of a pair, both of which pass their own
      // position.
      sendAnswer(answers, index);
  }

  private void sendRightAnswer(int index, View view){
      // The right button of a pair sits one position after the pair's start, so for a pair at i =
      // 2 the left button sends 2 and the right sends 3.
      sendAnswer(answers, index+1);
  }

  private void sendSingleAnswer(int index, View view){
      sendAnswer(answers, index);
  }

  // ---------------------------------------------------------------------------------------------
  //   Visible methods:
  // ---------------------------------------------------------------------------------------------

  private void showMessage(int index, boolean animated){

      // Once the index runs past the last message, the reveal is finished: currentIndex moves to
      // the last shown entry, the list scrolls down and the answers appear. With 5 messages, index
      // 5 sets currentIndex to 4.
      if (index > messages.length()-1){
          // Without a binding the method carries on, and reading a missing index throws a
          // JSONException that the catch below discards.
          if (binding != null && binding.scrollView != null){
              currentIndex = messages.length() - 1;
              // Posted so the scroll runs after the newly added bubbles have been laid out.
              binding.scrollView.post(() -> scrollToBottom());
              showAnswers();
              return;
          }
      }

      // Used as the slide distance, so a bubble starts a full screen width off to one side.
      final int screen_width = activity.getResources().getDisplayMetrics().widthPixels;

      JSONObject message;

      try {
          message = messages.getJSONObject(index);
          String type = message.getString("type");
          boolean is_mine = message.getBoolean("is_mine");

          // Only "text" and "link" are rendered; any other type shows nothing and schedules no
          // further message, so the chain stops there.
          if ( type.equals("text")){
              showTextMessage(index, message, is_mine, screen_width, animated);
          }
          else if ( type.equals("link")){
              showLinkMessage(index, message, is_mine, screen_width, animated);
          }

      } catch (JSONException e) { }

  }

  /**
   * Reached from the one-second timer of a text bubble; it moves on to the following message.
   */
  private void showNextMessageAnimated(int index) {

      showMessage(index+1, true);

  }

  /**
   * Reached from the one-second timer of a link bubble, and does the same as
   * showNextMessageAnimated.
   */
  private void showNextMessageDelayed(int index) {

      showMessage(index+1, true);

  }

  /**
   * Scrolls to the bottom of the conversation; only called through the post in showMessage, which
   * runs after the binding was checked.
   */
  private void scrollToBottom() {
      binding.scrollView.fullScroll(View.FOCUS_DOWN);
  }

  // ---------------------------------------------------------------------------------------------
  //   Subviews
  // ---------------------------------------------------------------------------------------------

  private void resumeMessages(boolean animated){

      // The answer area is hidden while the remaining messages are revealed; showMessage shows it
      // again at the end.
      answersVisible.k(false);
      inputState.k(0);
      // Continues with the first message not yet rendered; after a rebuild currentIndex is -1, so
      // this starts at 0.
      showMessage(currentIndex + 1, animated);

  }

  /**
   * Adds one text bubble and then moves on to the next message, either after a delay or straight
   * away.
   */
  private void showTextMessage(int index, JSONObject message, boolean is_mine, int screen_width, boolean animated){

      RelativeLayout text_message = createTextRow(message);

      // A null row means "is_mine" or "title" was missing, and a null binding means the view is
      // gone; in both cases nothing is added and the chain ends here.
      if ( text_message != null && binding != null && binding.messagesContainer != null ){

          // Transition
          if ( animated ){
              TranslateAnimation animation;
              // Bot bubbles slide in from the left edge and the user's bubbles from the right,
              // matching the side each bubble is aligned to.
              if (!is_mine){
                  animation = new TranslateAnimation(-1 * screen_width, 0, 0, 0);
              }
              else {
                  animation = new TranslateAnimation(screen_width, 0, 0, 0);
              }

              animation.setDuration(1000);
              // Keeps the bubble at its end position once the slide is over.
              animation.setFillAfter(true);

              text_message.startAnimation(animation);

          }

          // Add to layout
          binding.messagesContainer.addView(text_message);

          // Add timer
          if ( animated ){
              // The delay equals the animation duration, so each bubble finishes sliding before
              // the next one starts.
              new Handler().postDelayed(
                      () -> showNextMessageAnimated(index),
                      1000);
          }
          else{
              // The unanimated path recurses directly, so the whole rest of the list is added
              // within this one call.
              showMessage(index+1, false);
          }
      }

  }

  /**
   * Builds the user's bubble: aligned right, with the long margin on the left so it never spans
   * the full width.
   */
  private TextView createMyTextBubble(String titel){

      TextView newTextView = new TextView(activity);
      RelativeLayout.LayoutParams layoutParams;
      layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.setMargins((int)activity.getResources().getDimension(R.dimen.BUBBLE_LONG_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              0);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      newTextView.setLayoutParams(layoutParams);

      // Style
      newTextView.setTextColor(activity.getResources().getColor(R.color.COLOR_DARKGREY));
      newTextView.setBackground(activity.getResources().getDrawable(R.drawable.background_bubble_newblue));
      newTextView.setPadding((int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN));
      newTextView.setTypeface(FontCache.getRegular(activity));

      newTextView.setTextSize(18);
      newTextView.setText(titel);
      newTextView.setGravity(Gravity.LEFT);

      return newTextView;
  }

  /**
   * Builds the bot's bubble as a mirror of createMyTextBubble: aligned left, long margin on the
   * right, with white text on the other background.
   */
  private TextView createOtherTextBubble(String titel){

      TextView newTextView = new TextView(activity);
      RelativeLayout.LayoutParams layoutParams;
      layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.setMargins((int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_LONG_MARGIN),
              0);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      newTextView.setLayoutParams(layoutParams);

      // Style
      newTextView.setTextColor(activity.getResources().getColor(R.color.COLOR_WHITE));
      newTextView.setBackground(activity.getResources().getDrawable(R.drawable.background_bubble_greenyblue));
      newTextView.setPadding((int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN));
      newTextView.setTypeface(FontCache.getRegular(activity));

      newTextView.setTextSize(18);
      newTextView.setText(titel);
      newTextView.setGravity(Gravity.LEFT);

      return newTextView;
  }

  /**
   * Builds the user's link bubble: a right-aligned container holding a fixed-size dot on the right
   * and the text filling the space to its left.
   */
  private RelativeLayout createMyLinkBubble( String titel){


      RelativeLayout resultView;

      // Container
      resultView = new RelativeLayout(activity);
      RelativeLayout.LayoutParams layoutParams;
      layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.setMargins((int)activity.getResources().getDimension(R.dimen.BUBBLE_LONG_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              0);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      resultView.setLayoutParams(layoutParams);

      // Dot
      ImageView dotImage = new ImageView(activity);
      // The id is needed only for the LEFT_OF rule below; each bubble has its own container, so
      // the rule finds the dot in that same container.
      dotImage.setId(R.id.bubble_id);
      RelativeLayout.LayoutParams dotParams;
      dotParams = new RelativeLayout.LayoutParams((int)activity.getResources().getDimension(R.dimen.BUBBLE_SIZE),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SIZE));
      dotParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      dotParams.addRule(RelativeLayout.CENTER_VERTICAL);
      dotImage.setLayoutParams(dotParams);
      dotImage.setAdjustViewBounds(true);
      dotImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      dotImage.setImageResource(2131165523);
      resultView.addView(dotImage);

      // Clipped text
      TextView newTextView = new TextView(activity);
      RelativeLayout.LayoutParams textParams;
      textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      textParams.setMargins(0,
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              0);
      textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      // With both ALIGN_PARENT_LEFT and LEFT_OF, the text stretches from the left edge up to the
      // dot.
      textParams.addRule(RelativeLayout.LEFT_OF, dotImage.getId());
      newTextView.setLayoutParams(textParams);

      // Style
      newTextView.setPadding((int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN));
      newTextView.setTypeface(FontCache.getRegular(activity));

      newTextView.setTextSize(18);
      newTextView.setText(titel);
      newTextView.setTextColor(activity.getResources().getColor(R.color.COLOR_DARKGREY));
      newTextView.setBackground(activity.getResources().getDrawable(R.drawable.background_bubble_newblue));
      newTextView.setGravity(Gravity.LEFT);

      resultView.addView(newTextView);

      return resultView;
  }

  /**
   * Builds the bot's link bubble: the same dot and text layout, but the container is left-aligned
   * with the long margin on the right, and the text uses white on the other background.
   */
  private RelativeLayout createOtherLinkBubble( String titel){


      RelativeLayout resultView;

      // Container
      resultView = new RelativeLayout(activity);
      RelativeLayout.LayoutParams layoutParams;
      layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.setMargins((int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_LONG_MARGIN),
              0);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      resultView.setLayoutParams(layoutParams);

      // Dot
      ImageView dotImage = new ImageView(activity);
      dotImage.setId(R.id.bubble_id);
      RelativeLayout.LayoutParams dotParams;
      dotParams = new RelativeLayout.LayoutParams((int)activity.getResources().getDimension(R.dimen.BUBBLE_SIZE),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SIZE));
      dotParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      dotParams.addRule(RelativeLayout.CENTER_VERTICAL);
      dotImage.setLayoutParams(dotParams);
      dotImage.setAdjustViewBounds(true);
      dotImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      dotImage.setImageResource(2131165523);
      resultView.addView(dotImage);

      // Clipped text
      TextView newTextView = new TextView(activity);
      RelativeLayout.LayoutParams textParams;
      textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      textParams.setMargins(0,
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              0);
      textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      textParams.addRule(RelativeLayout.LEFT_OF, dotImage.getId());
      newTextView.setLayoutParams(textParams);

      // Style
      newTextView.setPadding((int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN));
      newTextView.setTypeface(FontCache.getRegular(activity));

      newTextView.setTextSize(18);
      newTextView.setText(titel);
      newTextView.setTextColor(activity.getResources().getColor(R.color.COLOR_WHITE));
      newTextView.setBackground(activity.getResources().getDrawable(R.drawable.background_bubble_greenyblue));
      newTextView.setGravity(Gravity.LEFT);

      resultView.addView(newTextView);

      return resultView;
  }

  /**
   * Does for link bubbles what showTextMessage does for text, using createLinkRow, which also
   * attaches the tap handler.
   */
  private void showLinkMessage(int index, JSONObject message, boolean is_mine, int screen_width, boolean animated){

      RelativeLayout link_message = createLinkRow(message, index);

      // A row missing "is_mine" or "title" comes back null, and then neither the bubble nor any
      // later message is shown.
      if ( link_message != null && binding != null && binding.messagesContainer != null ){

          // Transition
          if ( animated ){
              TranslateAnimation animation;
              if (!is_mine){
                  animation = new TranslateAnimation(-1 * screen_width, 0, 0, 0);
              }
              else {
                  animation = new TranslateAnimation(screen_width, 0, 0, 0);
              }

              animation.setDuration(1000);
              animation.setFillAfter(true);

              link_message.startAnimation(animation);

          }

          // Add to layout
          binding.messagesContainer.addView(link_message);

          // Add timer after reveal
          if ( animated ){
              new Handler().postDelayed(
                      () -> showNextMessageDelayed(index),
                      1000);
          }
          else{
              // Same synchronous recursion as in showTextMessage.
              showMessage(index+1, false);
          }

      }

  }

  /**
   * Rebuilds the answer buttons from scratch so that no buttons from an earlier question remain.
   */
  private void showAnswers(){

      binding.answersContainer.removeAllViews();

      // A question without answers leaves the area hidden and passes 1 to inputState.
      if ( answers.length() == 0 ){
          answersVisible.k(false);
          inputState.k(1);
      }
      else {

          int i = 0;
          // Buttons go two per row, and a lone last answer gets a full-width row: 3 answers give a
          // pair (0, 1) and a single (2), while 4 give pairs (0, 1) and (2, 3).
          while( i < answers.length()){

              if ( answers.length() - i == 1){
                  showSingleAnswer(i);
                  i++;
              }
              else {
                  showAnswerPair(i);
                  i += 2;
              }
          }

          answersVisible.k(true);
          inputState.k(0);
      }

  }

  /**
   * Builds one row with two buttons for positions i and i+1; the caller makes sure i+1 exists.
   */
  private void showAnswerPair(int i){

      LinearLayout newView = new LinearLayout(activity);
      LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      newView.setLayoutParams(viewParams);
      newView.setOrientation(LinearLayout.HORIZONTAL);
      // Each button has weight 1 and width 0, so against a weight sum of 2 the two buttons split
      // the row equally.
      newView.setWeightSum(2);

      try {
          // Left
          TextView left_n = createAnswerButton(answers.getJSONObject(i).getString("answer"));
          // i is a parameter, so each lambda keeps the start position of its own pair.
          left_n.setOnClickListener(v -> sendLeftAnswer(i,v));
          newView.addView(left_n);

          // Right
          TextView right_n = createAnswerButton(answers.getJSONObject(i+1).getString("answer"));
          right_n.setOnClickListener(v -> sendRightAnswer(i, v));
          newView.addView(right_n);

      } catch (JSONException e) {
      }

      // Added even if reading an answer failed, in which case the row may hold one button or none.
      binding.answersContainer.addView(newView);

  }

  /**
   * Adds a full-width button for the last answer when the count is odd.
   */
  private void showSingleAnswer(int i){

      try {
          TextView answer_n = createAnswerText(answers.getJSONObject(i).getString("answer"));
          answer_n.setOnClickListener(v -> sendSingleAnswer(i, v));
          binding.answersContainer.addView(answer_n);
      } catch (JSONException e) {
      }

  }

  /**
   * Used before the first question arrives; it passes the same false and 2 that sendAnswer passes
   * while waiting for the next question.
   */
  private void hideAnswers(){

      answersVisible.k(false);
      inputState.k(2);

  }

  /**
   * Requires the host activity to be MainActivity; any other host fails this cast.
   */
  private void setupActivityBars(){
        ( (MainActivity) activity).setExitOnBack(false);
        ( (MainActivity) activity).setNavbarBackVisible(true);
  }

  /**
   * Width 0 plus weight 1 makes the button take half of the weighted row built by showAnswerPair.
   */
  private TextView createAnswerButton(String text){

      TextView newView = new TextView(activity);
      LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(0,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      viewParams.setMargins((int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              0);
      viewParams.weight = 1;
      newView.setLayoutParams(viewParams);

      // Style
      newView.setTextColor(activity.getResources().getColor(R.color.COLOR_DARKGREY));
      newView.setBackground(activity.getResources().getDrawable(R.drawable.background_bubble_newblue));
      newView.setPadding((int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN));
      newView.setTypeface(FontCache.getRegular(activity));

      newView.setTextSize(18);
      newView.setText(text);
      newView.setGravity(Gravity.CENTER );

      return newView;
  }

  /**
   * Same style as createAnswerButton, but it matches the parent width because it sits alone in the
   * answers container.
   */
  private TextView createAnswerText(String text){

      TextView newView = new TextView(activity);
      LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      viewParams.setMargins((int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              0);
      newView.setLayoutParams(viewParams);

      // Style
      newView.setTextColor(activity.getResources().getColor(R.color.COLOR_DARKGREY));
      newView.setBackground(activity.getResources().getDrawable(R.drawable.background_bubble_newblue));
      newView.setPadding((int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN),
              (int)activity.getResources().getDimension(R.dimen.BUBBLE_SHORT_MARGIN));
      newView.setTypeface(FontCache.getRegular(activity));

      newView.setTextSize(18);
      newView.setText(text);
      newView.setGravity(Gravity.CENTER );

      return newView;
  }

  // ---------------------------------------------------------------------------------------------
  //   Rows
  // ---------------------------------------------------------------------------------------------

  private RelativeLayout createTextRow(JSONObject message) {

      // Any missing field returns null, which showTextMessage treats as "skip and stop".
      try {
          boolean is_mine = message.getBoolean("is_mine");
          String title = message.getString("title");

          RelativeLayout newView = new RelativeLayout(activity);
          RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                  RelativeLayout.LayoutParams.WRAP_CONTENT);
          newView.setLayoutParams(viewParams);

          // Pick the bubble for the sender
          TextView textLabel;

          // The bubble style, side and margins follow the sender flag.
          if (is_mine){
              textLabel = createMyTextBubble(title);
          }
          else{
              textLabel = createOtherTextBubble(title);
          }

          newView.addView(textLabel);

          return newView;
      } catch (JSONException e) {
          return null;
      }

  }

  /**
   * Like createTextRow, but the bubble also gets a tap handler bound to this message's index in
   * messages.
   */
  private RelativeLayout createLinkRow(JSONObject message, int index){

      try {
          boolean is_mine = message.getBoolean("is_mine");
          String title = message.getString("title");

          RelativeLayout newView = new RelativeLayout(activity);
          RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                  RelativeLayout.LayoutParams.WRAP_CONTENT);
          newView.setLayoutParams(viewParams);

          // Pick the bubble for the sender
          RelativeLayout textLabel;

          if (is_mine){
              textLabel = createMyLinkBubble(title);
          }
          else {
              textLabel = createOtherLinkBubble(title);
          }

          textLabel.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v)
              {
                  // Set before navigating so that, when the view is recreated on return,
                  // onCreateView replays the stored messages instead of reloading the view model.
                  userTappedBubble = true;
                  handleLink(index);
              }
          });

          newView.addView(textLabel);
          return newView;
      } catch (JSONException e) {
          return null;
      }

  }

  // ---------------------------------------------------------------------------------------------
  //   Data loaders
  // ---------------------------------------------------------------------------------------------

  private void loadAnswers(JSONObject data) {

      try {
          // A question without an "answers" array gets an empty one, which showAnswers handles by
          // keeping the area hidden.
          answers = data.getJSONArray("answers");
      } catch (JSONException e) {
          answers = new JSONArray();
      }

  }

  // ---------------------------------------------------------------------------------------------
  //   Data senders
  // ---------------------------------------------------------------------------------------------

  private void sendAnswer(JSONArray answers, int index){

      try {
          // The answer text is read from the array passed in, which is the current answers field
          // for every click handler.
          String selectedAnswer = answers.getJSONObject(index).getString("answer");

          JSONObject text_message = new JSONObject();
          text_message.put("is_mine", true);
          text_message.put("type", "text");
          text_message.put("title", selectedAnswer);
          text_message.put("timestamp", new Date().getTime());

          // The choice is only stored here; it becomes visible when the next question calls
          // resumeMessages, which starts at currentIndex + 1, the position of this new entry.
          messages.put(text_message);

          // Clears the buttons right away so the same question cannot be answered twice.
          binding.answersContainer.removeAllViews();

          answersVisible.k(false);
          inputState.k(2);

          // Hands the whole answer array and the chosen position to the view model, which delivers
          // the next question to handleResponse.
          viewModel.goToNext(answers, index);

      } catch (JSONException e) {
      }

  }

  // ---------------------------------------------------------------------------------------------
  //   Message queuing
  // ---------------------------------------------------------------------------------------------

  private void queueQuestionLines(JSONObject data) {

      try {
          String field_question = data.getString("question");
          // Puts the stored user name in place of each "<username>" token before the text is
          // split.
          field_question = field_question.replace("<username>",  AppPreferences.getUsername(activity));
          // Each line becomes its own bot bubble, so one question can show as several bubbles in a
          // row.
          String[] lines = field_question.split("\n");

          for (int i=0; i < lines.length; i++) {
              String current = lines[i];

              JSONObject current_message = new JSONObject();

              String message_type = data.getString("type");
              // Only the last line keeps the question's type
              message_type = (i == lines.length - 1)?message_type:"text";

              current_message.put("type", message_type);
              current_message.put("title", current);
              current_message.put("is_mine", false);
              // Only the last line can be a link, so "url" is read only for that line; a question
              // "A\nB" of type link yields a text bubble A and then a link bubble B that holds the
              // url.
              if ( message_type.equals("link") ){
                  current_message.put("url", data.getString("url"));
              }
              current_message.put("timestamp", new Date().getTime());

              // Lines are appended one at a time, so if the last line fails on a missing "url",
              // the earlier lines stay queued.
              messages.put(current_message);
          }
      } catch (JSONException e) {
      }

  }

  // ---------------------------------------------------------------------------------------------
  //   Link handlers
  // ---------------------------------------------------------------------------------------------

  private void handleLink(int index){

      JSONObject message;

          try {
              message = messages.getJSONObject(index);
              String url = message.getString("url");

              // Addresses without the app's own scheme go to a browser; app addresses pick an
              // in-app screen.
              if ( ! url.startsWith("genomapp://") ){

                  // Open Browser
                  try {
                      // Any app that can view the address may handle it.
                      Intent browsable = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                      startActivity(browsable);
                  } catch (ActivityNotFoundException e) {
                      // Shown when no installed app can handle the address.
                      Toast.makeText(activity.getApplicationContext(),
                              activity.getResources().getString(R.string.TXT_WEB_ERROR),
                              Toast.LENGTH_LONG).show();
                  }

              }
              else {

                  // Transform to internal string
                  String internal_string = url.replace("genomapp://", "");

                  // Handle the cases
                  switch ( internal_string ){
                      case "computer":
                          navigateTo(ScreenNavigator.computerTutorial, null);
                          break;
                      case "device":
                          navigateTo(ScreenNavigator.deviceTutorial, null);
                          break;
                      case "email":
                          navigateTo(ScreenNavigator.emailTutorial, null);
                          break;
                      case "cloud":
                          navigateTo(ScreenNavigator.cloudTutorial, null);
                          break;
                      // Besides navigating, this case logs a "Help" event whose parameters pair
                      // "Action" with "Pages" and "Help_page" with "Supported files".
                      case "providers": {
                          String[] keys = {"Action", "Help_page"};
                          String[] values = {"Pages", "Supported files"};
                          AnalyticsTracker.getInstance(activity).logEventWithParams("Help", keys, values);
                          navigateTo(ScreenNavigator.providersTutorial, null);
                          break;
                      }
                      // Unknown keys do nothing, but userTappedBubble has already been set by the
                      // tap handler.
                      default:
                          break;
                  }

              }
          } catch (JSONException e) {
          }

  }

  // ---------------------------------------------------------------------------------------------
  //   Callbacks for observers
  // ---------------------------------------------------------------------------------------------

  private void handleResponse( JSONObject data) {

      // Order matters: bubbles and answers must be queued before resumeMessages starts revealing
      // them and shows the answers at the end.
      queueQuestionLines(data);
      loadAnswers(data);
      // Animated, unless a link was tapped since the last question.
      resumeMessages(!userTappedBubble);
      // Reset after use so that only the question right after a link tap is shown without
      // animation.
      userTappedBubble = false;
  }

  // ---------------------------------------------------------------------------------------------
  //   Lifecycle
  // ---------------------------------------------------------------------------------------------

  @Override
  public void onAttach(Context context) {
      super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
  }

  @Override
  public void onStart() {
      super.onStart();
  }

  /**
   * Every time the fragment resumes, including on return from a link, a screen view named "Bot" is
   * logged.
   */
  @Override
  public void onResume(){
      super.onResume();

      AnalyticsHelper.getInstance(getContext()).logScreen("Bot");
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
  }

}
