// Stand-in for com.github.barteksc:android-pdf-viewer's PDFView (not served by the registry): a plain view that
// reads the document's page count and reports load and page events; it renders nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Counts the page objects of a PDF file; -1 when it cannot be read or is no PDF. */
    private static int countPages(File file) {
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF")) {
                return -1;
            }
            int count = 0;
            Matcher m = PAGE.matcher(text);
            while (m.find()) {
                count++;
            }
            return count;
        } catch (IOException e) {
            return -1;
        }
    }

    public interface OnLoadCompleteListener {
        void loadComplete(int nbPages);
    }

    public interface OnPageChangeListener {
        void onPageChanged(int page, int pageCount);
    }

    public class Configurator {
        private final File source;
        private int defaultPage;
        private boolean enableSwipe = true;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;

        Configurator(File source) {
            this.source = source;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            enableSwipe = enable;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        /** Reads the document; on success reports its page count and the page shown. */
        public void load() {
            int pages = countPages(source);
            if (pages < 0) {
                return;
            }
            int currentPage = pages == 0 ? 0 : Math.max(0, Math.min(defaultPage, pages - 1));
            setEnabled(enableSwipe);
            if (onLoad != null) {
                onLoad.loadComplete(pages);
            }
            if (onPageChange != null) {
                onPageChange.onPageChanged(currentPage, pages);
            }
        }
    }
}
