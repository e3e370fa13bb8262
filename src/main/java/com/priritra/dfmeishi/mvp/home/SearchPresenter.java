/*
 * Presenter for the search screen. It wires listeners onto the input field, clears it, searches by
 * int type and keyword, and loads keyword-filtered lists for each section. Each section loader
 * takes its own int page type along with the keyword.
 */
package com.priritra.dfmeishi.mvp.home;

import android.widget.EditText;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface SearchPresenter extends MvpPresenter<SearchView> {
    void clearText(EditText input);

    void searchData(int type, String keyWord);

    void loadMingRenTangListWithKey(int typePage, String keyWord);

    void loadDaoshiListWithKey(int typePage, String keyWord);

    void loadTieziListWithKey(int typePage, String keyWord);

    void loadWendaListWithKey(int typePage, String keyWord);

    void loadCaiPuListWithKey(int typePage, String keyWord);

    void loadAnliListWithKey(int typePage, String keyWord);

    void loadXinwenListWithKey(int typePage, String keyWord);

    /**
     * Attaches the presenter's editor-action handling to the given input field.
     */
    void addEditorActionListener(EditText input);

    void getCaseList(String typeId, String keyWord);

    void closeSearchView();

    /**
     * Attaches a text watcher to the given field so that the presenter can react to edits.
     */
    void addEditTextWatcher(EditText editText);
}
