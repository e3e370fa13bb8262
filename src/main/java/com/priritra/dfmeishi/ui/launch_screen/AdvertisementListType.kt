/*
 * Supplies Gson with the generic List<AdvertisementBean> type for parsing.
 */
package com.priritra.dfmeishi.ui.launch_screen

import com.google.gson.reflect.TypeToken
import com.priritra.dfmeishi.bean.AdvertisementBean

class AdvertisementListType : TypeToken<List<AdvertisementBean>>() {
}
