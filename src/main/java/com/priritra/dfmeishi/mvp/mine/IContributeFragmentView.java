/*
 * Receives contributed cases as ContributeCaseBean and contributed Caipu as ContributeCaipuBean,
 * each answering one presenter request.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.mine.ContributeCaipuBean;
import com.priritra.dfmeishi.bean.mine.ContributeCaseBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IContributeFragmentView extends MvpView {
    void setContributeCaseList(ContributeCaseBean data);

    void setContributeCaipuList(ContributeCaipuBean data);
}
