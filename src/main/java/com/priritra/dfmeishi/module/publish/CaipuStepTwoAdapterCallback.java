/*
 * Lets the step-list adapter ask its host to pick a photo for a row.
 */
package com.priritra.dfmeishi.module.publish;

import com.priritra.dfmeishi.bean.publish.UploadImageBean;

public interface CaipuStepTwoAdapterCallback {
    void gotoPickPhoto(int position, UploadImageBean bean);
}
