/*
 * Adapts a DocumentView to the WordViewController API. The constructor builds the view and routes
 * its copy, selection, scroll and scale notifications to whichever listeners are set when each
 * event fires. checkEncrypted detects the format and remembers the file, and loadFile loads that
 * file into the view, so the two must be called in that order. Navigation, selection, text and
 * style queries, thumbnails and page rendering delegate to the view. Page printing, saving and
 * style editing throw UnsupportedOperationException.
 */
package com.lanrobex.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.lanrobex.office.andorid.ui.WordPrintThumbnailListener;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.InternalCopyListener;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.SelectionListener;
import com.lanrobex.sdk.WordViewController;
import com.lanrobex.sdk.beta.AbstractDocumentViewController;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import proguard.annotation.Keep;

public final class WordDocumentView extends AbstractDocumentViewController implements WordViewController {

    @Keep
    public WordDocumentView(Context context, AttributeSet attrs) {

        // Each forwarding callback reads its listener field when the event fires, so listeners set
        // after construction still receive events, and a null listener drops them.
        pageView = new DocumentView(context);
        pageView.setCopyListener(new PageView.LinkListener() {

            @Override
            public void onLink(String link) {
                if (copyListener != null) {
                    copyListener.onCopy(link);
                }
            }
        });
        pageView.setMotionListener(new PageView.Task() {

            @Override
            public void onDone() {
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
        });
        pageView.setClientNotifier(new PageView.ViewListener() {

            @Override
            public void onStart() {
                // The listener is captured before posting, so the posted call reaches the listener
                // that was current at the event even if it is replaced before the post runs.
                // View.post delivers it on the UI thread.
                final DocumentViewController.PageScrollListener listener = pageScrollListener;
                if (listener != null) {
                    pageView.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPageScolled(true);
                        }
                    });
                }
            }

            @Override
            public void onStop() {
                final DocumentViewController.PageScaleListener listener = pageScaleListener;
                if (listener != null) {
                    pageView.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPageScaleChanged();
                        }
                    });
                }
            }
        });
    }

    public View asView() {
        return pageView;
    }

    /**
     * Created once in the constructor and returned by asView; every operation here goes through
     * it.
     */
    private DocumentView pageView;

    /**
     * Set by checkEncrypted and read by loadFile; calling loadFile first passes null for both.
     */
    private File file;
    private DocumentFormats.Format fileType;

    @Override
    public boolean checkEncrypted(File file) throws IOException {
        // 获取文档类型
        fileType = FileTypeDetector.detect(file);
        this.file = file;

        boolean isEncrypted;
        // file and fileType are stored before this check, even when the format then throws. DOC
        // and DOCX each get their own encryption check, plain text counts as not encrypted, and
        // any other format throws UnsupportedFormatException.
        if (fileType == DocumentFormats.Format.DOC) {

            isEncrypted = EncryptionChecker.isDocEncrypted(file);
        } else if (fileType == DocumentFormats.Format.DOCX) {
            isEncrypted = EncryptionChecker.isDocxEncrypted(new FileInputStream(file));
        } else if (fileType == DocumentFormats.Format.PLAIN_TEXT) {
            isEncrypted = false;
        } else {
            // 这里应该抛出一个异常
            throw new UnsupportedFormatException();
        }

        return isEncrypted;
    }

    @Override
    public void loadFile(String password, final LoadListener listener) {
        // The load keeps its temporary data in a store under the app cache directory. Its
        // progress, result and error callbacks from the view are relayed to the caller's listener.
        FileStorage store = TempStores.create(pageView.getContext().getCacheDir()
                .getAbsolutePath());
        pageView.loadDocument(file, store, fileType, password,
                new PageView.ErrorListener() {
                    @Override
                    public void onErrorCode(int code) {
                        listener.onProgressChanged(code);
                    }

                    @Override
                    public void onError() {
                        listener.onDocumentLoaded();
                    }

                    @Override
                    public void onComplete() {
                        listener.onWrongPassword();
                    }

                    @Override
                    public void onErrorWithCause(String msg, Throwable e) {
                        listener.onError(msg, e);
                    }
                });
    }

    @Override
    public void stopLoading() {
        pageView.onDocumentChanged();
    }

    /**
     * Has the same effect as stopLoading.
     */
    public void cancelLoading() {
        pageView.onDocumentChanged();
    }

    @Override
    public void setPinchZoomEnabled(boolean enabled) {

    }

    @Override
    public void zoomIn() {
        if (pageView.isOverlayVisible()) {
            pageView.onDetach();
        }
    }

    @Override
    public void zoomOut() {
        if (pageView.isMagnifierActive()) {
            pageView.onResume();
        }
    }

    @Override
    public int getScrollX() {
        return pageView.getScrollX();
    }

    @Override
    public int getScrollY() {
        return pageView.getScrollY();
    }

    @Override
    public int getMaxScrollX() {
        return pageView.getMaxScrollX();
    }

    @Override
    public int getMaxScrollY() {
        return pageView.getMaxScrollY();
    }

    @Override
    public void scrollTo(int x, int y, boolean duration) {
        // The boolean is passed to the view inverted.
        pageView.onSelectionRange(x, y, !duration);
    }

    /**
     * Returns an empty list when there are no bookmarks. Names are ordered by where the bookmarks
     * start. Assumes a document is loaded.
     */
    @Override
    public List<String> listBookmarks() {
        Content doc= pageView.getWordDoc();
        List<String> result =new ArrayList<String>();
        if (!doc.bookmarks.entries.isEmpty()) {
            Collection<AnnotationStore.Entry<AnnotationProperties>> set = doc.bookmarks.entries;
                // Sorting a new list leaves the order of the document's own bookmark collection
                // untouched.
                final List<AnnotationStore.Entry<AnnotationProperties>> list = new ArrayList<AnnotationStore.Entry<AnnotationProperties>>();
                list.addAll(set);
                Collections.sort(list,
                        new Comparator<AnnotationStore.Entry<AnnotationProperties>>() {

                            @Override
                            public int compare(
                                    AnnotationStore.Entry<AnnotationProperties> first,
                                    AnnotationStore.Entry<AnnotationProperties> second) {
                                return first.getStart() - second.getStart();
                            }
                        });

                for (AnnotationStore.Entry<AnnotationProperties> object : list) {
                    // A bookmark without a name string at key 400 adds an empty string, so the
                    // list size matches the number of bookmarks.
                    result.add(object.value.getString(400, ""));
                }
        }
        return result;
    }

    @Override
    public void goToBookmark(String name) {
        // A null name is ignored; otherwise the view selects by that name.
        if(name != null){
            pageView.selectByName(name);
           }
    }

    @Override
    public void goToBottom() {
        Content doc= pageView.getWordDoc();
        if(doc!= null){
            // Collapses the selection at offset getLength(); with no document, nothing happens.
            int position =doc.getLength();
            pageView.selectRange(position, position);
        }
    }

    @Override
    public void goToTop() {
        // Collapses the selection at offset 0.
        pageView.selectRange(0, 0);

    }

    @Override
    public int getSelectionStart() {
        return pageView.getSelectionStart();
    }

    @Override
    public int getSelectionEnd() {
        return pageView.getSelectionEnd();
    }

    @Override
    public String getPlainText(int start, int end) {
        return pageView.getTextRange(start, end);
    }

    @Override
    public int getPrintPageCount() {
        // Page printing is not supported; these three methods always throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public float getPrintPageAspectRatio(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void printPage(Canvas canvas, int pageIndex, int width, int height) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        pageView.setBackgroundColor(backgroundColor);
    }

    /**
     * All four listeners start null, and the constructor's callbacks check for null before calling
     * them.
     */
    private InternalCopyListener copyListener;
    private SelectionListener selectionListener;
    private DocumentViewController.PageScrollListener pageScrollListener;
    private PageScaleListener pageScaleListener;

    @Override
    public InternalCopyListener setInternalCopyListener(InternalCopyListener listener) {
        // Returns the listener it replaces, possibly null; passing null stops forwarding.
        final InternalCopyListener oldListener = copyListener;
        copyListener = listener;
        return oldListener;
    }

    @Override
    public SelectionListener setSelectionListener(SelectionListener listener) {
        final SelectionListener oldListener = this.selectionListener;
        this.selectionListener = listener;
        return oldListener;
    }

    @Override
    public boolean setSelection(int start, int end) {
        pageView.selectRange(start, end);
        // Always reports success; the range is passed to the view without checks here.
        return true;
    }

    @Override
    public void setPageScrollListener(PageScrollListener listener) {
        // Replaces the listener without returning the old one, unlike the copy and selection
        // setters.
        this.pageScrollListener = listener;
    }

    @Override
    public void setPageScaleListener(PageScaleListener listener) {
        this.pageScaleListener = listener;
    }

    @Override
    public void setRevisingStyle(RevisingStyle revisingStyle) {
        // The three handled constants map to view states of the same name. Any other value leaves
        // the view unchanged, and null throws NullPointerException from the switch.
        switch (revisingStyle) {
            case FinalStat:
                pageView.setRevisingStyle(PageView.ReviewState.FinalStat);
                break;
            case OriginalStat:
                pageView.setRevisingStyle(PageView.ReviewState.OriginalStat);
                break;
            case OriginalShowReviStat:
                pageView.setRevisingStyle(PageView.ReviewState.OriginalShowReviStat);
                break;
        }
    }


    @Override
    public void save(SaveListener saveListener) {
        // The listener is checked before the unsupported-operation exception is thrown.
        Preconditions.checkNotNull(saveListener);
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSpanStyle(int start, int end, SpanStyle spanStyle) {
        Preconditions.checkNotNull(spanStyle);
        throw new UnsupportedOperationException();
    }

    @Override
    public SpanStyle getSpanStyle(int start, int end) {
        // Starts from a default SpanStyle and sets only the fields whose property the range
        // reports, so unset fields keep their defaults. Without style information, the default
        // object is returned.
        SpanStyle spanStyle = new SpanStyle();
        CharacterProperties2 props = pageView.getStyleBetween(start, end);
        if (props == null)
            return spanStyle;
        if (props.hasProperty(CharacterProperties2.Property.FONT_SIZE))
            spanStyle.fontSize = props
                    .getIntProperty(CharacterProperties2.Property.FONT_SIZE);
        if (props.hasProperty(CharacterProperties2.Property.TEXT_COLOR))
            spanStyle.textColor = props
                    .getIntProperty(CharacterProperties2.Property.TEXT_COLOR);
        if (props.hasProperty(CharacterProperties2.Property.BOLD))
            spanStyle.bold = props.isEnabled(CharacterProperties2.Property.BOLD);
        if (props.hasProperty(CharacterProperties2.Property.ITALIC))
            spanStyle.italic = props.isEnabled(CharacterProperties2.Property.ITALIC);
        // Any underline type above 0 counts as underlined.
        if (props.hasProperty(CharacterProperties2.Property.UNDERLINE_TYPE))
            spanStyle.underline = props
                    .getIntProperty(CharacterProperties2.Property.UNDERLINE_TYPE) > 0;
        return spanStyle;
    }


    @Override
    public Bitmap getBitmap(int index, Integer clipX, Integer clipY,
                            Integer expectedWidth) {

        // The clip and width arguments go to the view unchanged, nulls included.
        return pageView.renderPage(index, clipX, clipY, expectedWidth);

    }

    @Override
    public void printThumbnail(File dir, Integer width, Integer height, Integer start,
                               List<Integer> pageToPrint, String pattern, WordPrintThumbnailListener listener) {
        pageView.exportThumbnails(dir, width, height, start, pageToPrint, pattern, listener);
    }

    @Override
    public void gotoPage(Integer integer) {
        pageView.scrollToPage(integer);
    }

    @Override
    public void nextPage() {
        // Next and previous move by one screen through the view, while gotoPage scrolls to a page
        // index.
        pageView.scrollToNextScreen();
    }

    @Override
    public void prevPage() {
        pageView.scrollToPreviousScreen();
    }

    @Override
    public int totalPage() {
        return pageView.getPageCount();
    }

}
