/*
 * A custom view that shows a warning with a fixed diagnostic paragraph and a collapsible info
 * block. The info block holds limitation, ethnicity and advice texts. The constructor inflates the
 * warning_block layout and binds and styles its views. setCondition then fills the three info
 * texts, choosing drug-specific strings when test equals the drugs name resource. Tapping the
 * read-more text shows or hides the info block and swaps its own label.
 */
package com.garlelia.genomapp.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.HighlightSpans;
import com.garlelia.genomapp.auxiliary.FontCache;

import java.util.ArrayList;
import java.util.List;

public class WarningBlock extends RelativeLayout {

    private TextView          limitationsMessage;
    private TextView          ethnicMessage;
    private TextView          adviceMessage;
    private LinearLayout      infoBlock;
    private TextView          readMoreText;
    private TextView          limitationsTitle;
    private TextView          ethnicTitle;
    private TextView          adviceTitle;

    /**
     * Starts true, and toggleInfo flips it before reading it, so the first tap shows the info
     * block.
     */
    boolean collapsed = true;
    final Context context;

    /**
     * Only this two-argument constructor exists, so the view is created by layout inflation or
     * with an explicit AttributeSet.
     */
    public WarningBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void populateAdvice(String section, String test) {

        String title, message;

        List<String> boldValues = new ArrayList<>();

        // Matching is exact against the localized drugs name; any other test string gets the
        // general advice text and bold phrase.
        if (test.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME))) {
            title = context.getResources().getString(R.string.TXT_WARNINGS_ADVICE);
            message = context.getResources().getString(R.string.TXT_WARNINGS_ADVICE_DRUGSMESSAGE);
            boldValues.add(context.getResources().getString(R.string.TXT_WARNINGS_ADVICE_DRUGSBOLD));
        }
        else {
            title = context.getResources().getString(R.string.TXT_WARNINGS_ADVICE);
            message = context.getResources().getString(R.string.TXT_WARNINGS_ADVICE_MESSAGE);
            boldValues.add(context.getResources().getString(R.string.TXT_WARNINGS_ADVICE_BOLD));
        }

        adviceTitle.setText(title);
        // Both color arguments are dark grey, so the highlighted phrase keeps the message color.
        adviceMessage.setText(HighlightSpans.buildHighlightedText(context,
                message, boldValues, R.color.COLOR_DARKGREY, R.color.COLOR_DARKGREY));
    }


    private void populateEthnic(String section, String test) {
        String title, message;

        List<String> boldValues = new ArrayList<>();

        // Same drugs-name test as populateAdvice; only the message and bold phrase differ between
        // the two branches.
        if (test.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME))) {
            title = context.getResources().getString(R.string.TXT_WARNINGS_EHTNIC);
            message = context.getResources().getString(R.string.TXT_WARNINGS_ETHNIC_DRUGSMESSAGE);
            boldValues.add(context.getResources().getString(R.string.TXT_WARNINGS_ETHNIC_DRUGSBOLD));
        }
        else {
            title = context.getResources().getString(R.string.TXT_WARNINGS_EHTNIC);
            message = context.getResources().getString(R.string.TXT_WARNINGS_ETHNIC_MESSAGE);
            boldValues.add(context.getResources().getString(R.string.TXT_WARNINGS_ETHNIC_BOLD));
        }

        ethnicTitle.setText(title);
        ethnicMessage.setText(HighlightSpans.buildHighlightedText(context,
                message, boldValues, R.color.COLOR_DARKGREY, R.color.COLOR_DARKGREY));
    }


    private void populateLimitations(String section, String test) {

        String title, message;

        List<String> boldValues = new ArrayList<>();

        // Only the exact, case-sensitive section "Condition detail" gets limitation text. Every
        // other section gets the technical title and message instead, whatever the test.
        if (section.equals("Condition detail")) {
            if (test.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME))) {
                title = context.getResources().getString(R.string.TXT_WARNINGS_LIMITATIONS);
                message = context.getResources().getString(R.string.TXT_WARNINGS_LIMITATIONS_DRUGSMESSAGE);
                boldValues.add(context.getResources().getString(R.string.TXT_WARNINGS_LIMITATIONS_DRUGSBOLD));
            } else {
                title = context.getResources().getString(R.string.TXT_WARNINGS_LIMITATIONS);
                message = context.getResources().getString(R.string.TXT_WARNINGS_LIMITATIONS_MESSAGE);
                boldValues.add(context.getResources().getString(R.string.TXT_WARNINGS_LIMITATIONS_BOLD));
            }
        }
        else {
            title = context.getResources().getString(R.string.TXT_WARNINGS_TECHNICAL);
            message = context.getResources().getString(R.string.TXT_WARNINGS_TECHNICAL_MESSAGE);
            boldValues.add(context.getResources().getString(R.string.TXT_WARNINGS_TECHNICAL_BOLD));
        }

        limitationsTitle.setText(title);
        limitationsMessage.setText(HighlightSpans.buildHighlightedText(context,
                message, boldValues, R.color.COLOR_DARKGREY, R.color.COLOR_DARKGREY));
    }


    private void initViews() {
        // Inflating into this attaches the layout's views as children, so the findViewById calls
        // below search them.
        RelativeLayout.inflate(context, R.layout.warning_block, this);

        TextView warningTitle = this.findViewById(R.id.warning_tv);
        warningTitle.setTypeface(FontCache.getBold(context));

        TextView diagnosticTitle = this.findViewById(R.id.diagnostic_tv);
        diagnosticTitle.setTypeface(FontCache.getRegular(context));

        limitationsTitle = this.findViewById(R.id.limitations_tv);
        limitationsTitle.setTypeface(FontCache.getRegular(context));

        ethnicTitle = this.findViewById(R.id.ethnic_tv);
        ethnicTitle.setTypeface(FontCache.getRegular(context));

        adviceTitle = this.findViewById(R.id.advice_tv);
        adviceTitle.setTypeface(FontCache.getRegular(context));

        infoBlock = this.findViewById(R.id.warning_info_block);

        TextView diagnosticMessage = this.findViewById(R.id.diagnostic_message_tv);
        diagnosticMessage.setTypeface(FontCache.getRegular(context));

        limitationsMessage = this.findViewById(R.id.limitations_message_tv);
        limitationsMessage.setTypeface(FontCache.getRegular(context));

        ethnicMessage = this.findViewById(R.id.ethnic_message_tv);
        ethnicMessage.setTypeface(FontCache.getRegular(context));

        adviceMessage = this.findViewById(R.id.advice_message_tv);
        adviceMessage.setTypeface(FontCache.getRegular(context));

        readMoreText = this.findViewById(R.id.read_more_tv);
        readMoreText.setTypeface(FontCache.getRegular(context));
        // Tapping the read-more text is the only way the info block is shown or hidden.
        readMoreText.setOnClickListener(this::toggleInfo);
        readMoreText.setText(context.getResources().getString(R.string.TXT_WARNING_READMORE));

        String message = context.getResources().getString(R.string.TXT_WARNINGS_DIAGNOSTIC_MESSAGE);

        List<String> boldValues = new ArrayList<>();
        boldValues.add(context.getResources().getString(R.string.TXT_WARNINGS_DIAGNOSTIC_BOLD));

        diagnosticMessage.setText(HighlightSpans.buildHighlightedText(context,
                message, boldValues, R.color.COLOR_DARKGREY, R.color.COLOR_DARKGREY));

        // Stays empty until setCondition fills it.
        limitationsMessage.setText("");
    }


    private void toggleInfo(View view) {
        collapsed = !collapsed;

        // The flag starts true and the block is hidden whenever it becomes true again
        if (collapsed) {
            infoBlock.setVisibility(GONE);
            readMoreText.setText(context.getResources().getString(R.string.TXT_WARNING_READMORE));
        }
        else {
            infoBlock.setVisibility(VISIBLE);
            // When expanded, the same text view shows the close label, which collapses the block
            // on the next tap.
            readMoreText.setText(context.getResources().getString(R.string.TXT_WARNING_CLOSE));
        }
    }


    /**
     * Each call overwrites all three info texts. section and test must be non-null, because equals
     * is called on them.
     */
    public void setCondition(String section, String test) {

        populateLimitations(section, test);
        populateEthnic(section, test);
        populateAdvice(section, test);
    }
}
