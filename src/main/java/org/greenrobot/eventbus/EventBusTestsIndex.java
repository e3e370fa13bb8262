/*
 * Tells the EventBus library, for each listed subscriber class, which of its methods receive which
 * event type and on which thread, so that registering an object does not have to scan its class
 * for subscriber annotations. The static initializer builds one SimpleSubscriberInfo per class and
 * stores it through putIndex in a single map keyed by that class. getSubscriberInfo is the only
 * read path and answers the bus's lookup for one class at a time. The map is filled once, during
 * class initialization, and nothing shown changes it afterwards. The bus consults the index only
 * after an instance has been added to its builder with addIndex.
 */
package org.greenrobot.eventbus;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.shoppingcar.ErrorEvent;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.PanelHostPresenterImpl;
import com.priritra.dfmeishi.module.adapter.HomeJuejiAdapter;
import com.priritra.dfmeishi.module.adapter.HomeTieziAdapter;
import com.priritra.dfmeishi.module.adapter.HomeYouxueAdapter;
import com.priritra.dfmeishi.module.article.ArticlePresenterImpl;
import com.priritra.dfmeishi.module.booksearch.BookSearchPresenterImpl;
import com.priritra.dfmeishi.module.consultingservice.mvp.ConsultingServiceDetailImpl;
import com.priritra.dfmeishi.module.consultingservice.mvp.MyWeIGuanPresenterImpl;
import com.priritra.dfmeishi.module.consultingservice.mvp.NewUpQuestionPresenterImpl;
import com.priritra.dfmeishi.module.ebook.CanYinRenDetailPresenterlmpl;
import com.priritra.dfmeishi.module.ebook.CanYinRenPresenterlmpl;
import com.priritra.dfmeishi.module.home.AddQuestionPresenterImpl;
import com.priritra.dfmeishi.module.home.ApplyTeacherPresenterImpl;
import com.priritra.dfmeishi.module.home.ArtistApplyPreImpl;
import com.priritra.dfmeishi.module.home.CaseListPresenterImpl;
import com.priritra.dfmeishi.module.home.EntrepreneurApplyPreImpl;
import com.priritra.dfmeishi.module.home.FamePresenterImpl;
import com.priritra.dfmeishi.module.home.HomeChushiPresenterImpl;
import com.priritra.dfmeishi.module.home.HomeManagerPresenterImpl;
import com.priritra.dfmeishi.module.home.MagazinePresenterlmpl;
import com.priritra.dfmeishi.module.home.NewQuestionListPresenterImpl;
import com.priritra.dfmeishi.module.home.NewsListPresenterImpl;
import com.priritra.dfmeishi.module.home.QuestionDetailImpl;
import com.priritra.dfmeishi.module.home.QuestionListPresenterImpl;
import com.priritra.dfmeishi.module.home.ReplyPresenterImpl;
import com.priritra.dfmeishi.module.home.SearchPresenterImpl;
import com.priritra.dfmeishi.module.home.SubjectListPresenterImpl;
import com.priritra.dfmeishi.module.home.TeacherAnswerListPresenterImpl;
import com.priritra.dfmeishi.module.home.TeacherListPresenterImpl;
import com.priritra.dfmeishi.module.home.ceshi.ArtistDetailsActivity;
import com.priritra.dfmeishi.module.home.ceshi.MagazineDetailActivity;
import com.priritra.dfmeishi.module.home.ceshi.artistmap.ArtistPresenterlmpl;
import com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp.MagazineMoreListActivity;
import com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp.MagazineMorePresenterlmpl;
import com.priritra.dfmeishi.module.home.magazinedetailmvp.MagazineDetailPresenterlmpl;
import com.priritra.dfmeishi.module.home.magazinepage.MagazinehomepagePresenterlmpl;
import com.priritra.dfmeishi.module.home.magazinesearch.MagazineScarchPresenterlmpl;
import com.priritra.dfmeishi.module.home.newcookbookmvp.CookBookListPresenterImpl;
import com.priritra.dfmeishi.module.login.LoginPresenterImpl;
import com.priritra.dfmeishi.module.login.ResetPassOnePresenterImpl;
import com.priritra.dfmeishi.module.mine.AnswerQuestionPresenterImpl;
import com.priritra.dfmeishi.module.mine.BalanceDetailPresenterImpl;
import com.priritra.dfmeishi.module.mine.BuyedCasePresenterImpl;
import com.priritra.dfmeishi.module.mine.BuyedCookbookPresenterImpl;
import com.priritra.dfmeishi.module.mine.CollectionCasePresenterImpl;
import com.priritra.dfmeishi.module.mine.CollectionNewsPresenterImpl;
import com.priritra.dfmeishi.module.mine.ContributeFragmentPresenterImpl;
import com.priritra.dfmeishi.module.mine.DaoshiSettingsPresenterImpl;
import com.priritra.dfmeishi.module.mine.MessageListPresenterImpl;
import com.priritra.dfmeishi.module.mine.MessagePresenterImpl;
import com.priritra.dfmeishi.module.mine.MineFragment;
import com.priritra.dfmeishi.module.mine.MinePresenterImpl;
import com.priritra.dfmeishi.module.mine.MyAnwserPresenterImpl;
import com.priritra.dfmeishi.module.mine.MyQuestionPresenterImpl;
import com.priritra.dfmeishi.module.mine.OptionFeedbackPresenterImpl;
import com.priritra.dfmeishi.module.mine.QuestionPresenterImpl;
import com.priritra.dfmeishi.module.mine.RechargePresenterImpl;
import com.priritra.dfmeishi.module.mine.ReleaseVoicePresenterImpl;
import com.priritra.dfmeishi.module.mine.TieziPresenterImpl;
import com.priritra.dfmeishi.module.mine.UserCancellationPresenterImpl;
import com.priritra.dfmeishi.module.mine.VoiceCurriculumListPresenterImpl;
import com.priritra.dfmeishi.module.mine.WendaDaoshiPresenterImpl;
import com.priritra.dfmeishi.module.mine.WendaPresenterImpl;
import com.priritra.dfmeishi.module.mine.minecenter.MineCenterPresenterImpl;
import com.priritra.dfmeishi.module.mine.minevip.VIPXinXiPresenterImpl;
import com.priritra.dfmeishi.module.mine.mymagazine.MyBuyMagazinePresenterImpl;
import com.priritra.dfmeishi.module.mine.myrelease.MyReleasePresenterImpl;
import com.priritra.dfmeishi.module.mine.order.AllOrderPresenterImpl;
import com.priritra.dfmeishi.module.mine.order.OrderDetailPresenterImpl;
import com.priritra.dfmeishi.module.mine.order.WaitDeliverOrderPresenterImpl;
import com.priritra.dfmeishi.module.mine.order.WaitPayOrderPresenterImpl;
import com.priritra.dfmeishi.module.mine.order.WaitReceiveOrderPresenterImpl;
import com.priritra.dfmeishi.module.mine.phoneticcourse.VoiceDetailPresenterImpl;
import com.priritra.dfmeishi.module.newhome.NewHomeFragement;
import com.priritra.dfmeishi.module.newhome.NewHomePresenterImpl;
import com.priritra.dfmeishi.module.newliuxingjiangzhi.LiuXingJiangZhiActivity;
import com.priritra.dfmeishi.module.newmine.NewMineFragment;
import com.priritra.dfmeishi.module.newshopping.NewShoppingMallPresenterImpl;
import com.priritra.dfmeishi.module.personal.AddNewAddressPresenterImpl;
import com.priritra.dfmeishi.module.personal.ChangeNamePresenterImpl;
import com.priritra.dfmeishi.module.personal.DeliveryAddressPresenterImpl;
import com.priritra.dfmeishi.module.personal.EditAddressPresenterImpl;
import com.priritra.dfmeishi.module.personal.PersonalPersenterImpl;
import com.priritra.dfmeishi.module.personal.PicturePresenterImpl;
import com.priritra.dfmeishi.module.postlist.NewPostListPresenterImpl;
import com.priritra.dfmeishi.module.practice.PayActivity;
import com.priritra.dfmeishi.module.publish.CaipuStepOneActivity;
import com.priritra.dfmeishi.module.publish.CaipuStepOnePresenterImpl;
import com.priritra.dfmeishi.module.publish.CaipuStepThreePresenterImpl;
import com.priritra.dfmeishi.module.publish.CaipuStepTwoActivity;
import com.priritra.dfmeishi.module.publish.CaseStepOneActivity;
import com.priritra.dfmeishi.module.publish.CaseStepOnePresenterImpl;
import com.priritra.dfmeishi.module.publish.CaseStepTwoPresenterImpl;
import com.priritra.dfmeishi.module.settings.AccountSafePresenterImpl;
import com.priritra.dfmeishi.module.settings.ChangeNewPhonePresenterImpl;
import com.priritra.dfmeishi.module.settings.ChangePhonePresenterImpl;
import com.priritra.dfmeishi.module.settings.ModifyPwdPresenterImpl;
import com.priritra.dfmeishi.module.settings.SafeCertificationPresenterImpl;
import com.priritra.dfmeishi.module.settings.SettingLoginPwdPresenterImpl;
import com.priritra.dfmeishi.module.settings.SettingPresenterImpl;
import com.priritra.dfmeishi.module.shopping.GoodsListPresenterImpl;
import com.priritra.dfmeishi.module.shopping.MerchantDetailPresenterImpl;
import com.priritra.dfmeishi.module.shopping.MerchantListPresenterImpl;
import com.priritra.dfmeishi.module.shopping.NewGoodsListPresenterImpl;
import com.priritra.dfmeishi.module.shopping.ShoppingPresenterImpl;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailPresenterImpl;
import com.priritra.dfmeishi.module.shopping.special.SpecialListPresenterImpl;
import com.priritra.dfmeishi.module.shoppingcart.ChooseAddressPresenterImpl;
import com.priritra.dfmeishi.module.shoppingcart.ConfirmOrderPresenterImpl;
import com.priritra.dfmeishi.module.shoppingcart.ShoppingCartPresenterImpl;
import com.priritra.dfmeishi.module.upanli.NewUpAnLiPresenterImpl;
import com.priritra.dfmeishi.module.upmenu.NewUpMenuPresenterImpl;
import com.priritra.dfmeishi.module.vipzhuanshu.VIPCLassListPresenterImpl;
import com.priritra.dfmeishi.module.voice.FuWenBenPresenterImpl;
import com.priritra.dfmeishi.module.wxarticle.WXArticlePresenterlmpl;
import com.priritra.dfmeishi.module.yishujia.YiShuJiaListPresenterImpl;
import com.priritra.dfmeishi.module.zhuanti.NewSpecialPresenterlmpl;
import com.priritra.dfmeishi.mvp.publish.postTopic.PostTopicPresenterImpl;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.FirstEvent;
import com.priritra.dfmeishi.utils.eventbus.ArtistDetailsEvent;
import com.priritra.dfmeishi.utils.eventbus.Caipueb;
import com.priritra.dfmeishi.utils.eventbus.JPushEvent;
import com.priritra.dfmeishi.utils.eventbus.MagazineDetailEvent;
import com.priritra.dfmeishi.utils.eventbus.MagazinrMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to its subscriber methods so they can be found without reflection at runtime. */
public class EventBusTestsIndex implements SubscriberInfoIndex {
    /**
     * Holds one entry per subscriber class. The key is the exact Class object, so a lookup for a
     * subclass or superclass does not match another class's entry. The map is written only from
     * the static initializer, through putIndex.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap is enough here because every write happens during class initialization.
        // The JVM finishes that before any thread can call getSubscriberInfo, so every lookup sees
        // the complete map.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each entry has the same shape: the subscriber class, then true so the bus keeps looking
        // at the class's superclasses after using this entry, then the array of methods. Each
        // SubscriberMethodInfo gives the method name, the event class it takes and the delivery
        // thread. ThreadMode.MAIN delivers on the Android main thread. A post made on the main
        // thread calls receiveData directly, while a post from a worker thread is queued and runs
        // later on the main thread.
        putIndex(new SimpleSubscriberInfo(WendaDaoshiPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        // MessageEvent is the event type most entries share. One post of a MessageEvent reaches
        // the matching method of every registered object listed with it, whatever that method is
        // called. With this entry and the one above, for example, one post reaches both
        // receiveData and receiveShopCarBean if both presenters are registered. Each receiver must
        // check the event's contents to pick out the messages meant for it.
        putIndex(new SimpleSubscriberInfo(MinePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        // This class subscribes to ArtistDetailsEvent, not MessageEvent. Posts of other event
        // types never reach onNext.
        putIndex(new SimpleSubscriberInfo(LiuXingJiangZhiActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNext", ArtistDetailsEvent.class, ThreadMode.MAIN),
        }));

        // "yes" uses the five-argument form: POSTING delivery, priority 0 and sticky true. POSTING
        // runs the method on whatever thread posts the FirstEvent, with no hop to the main thread.
        // Because the method is sticky, registering the fragment at once delivers the most recent
        // FirstEvent sent with postSticky, even if it was posted before this fragment existed. The
        // second method takes JPushEvent, so a MessageEvent post does not reach this
        // receiveShopCarBean.
        putIndex(new SimpleSubscriberInfo(MineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("yes", FirstEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("receiveShopCarBean", JPushEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(QuestionPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PostTopicPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveListTag", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TeacherAnswerListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PersonalPersenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(QuestionDetailImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ConfirmOrderPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        // This class receives Caipueb events only. The method name matches that of many
        // MessageEvent receivers, but the bus tells methods apart by class and event type, so the
        // shared name links nothing.
        putIndex(new SimpleSubscriberInfo(NewHomeFragement.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", Caipueb.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(HomeManagerPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GoodsDetailPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ConsultingServiceDetailImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        // All five methods take MessageEvent, so every MessageEvent posted while the presenter is
        // registered calls all five of them. They all have the default priority 0, so none runs
        // ahead of the others by priority. Each method must therefore ignore the events that are
        // not its own, or one post will be handled five times.
        putIndex(new SimpleSubscriberInfo(ChangePhonePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveHasPwd", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveEmailCodeBean", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receivePhoneCodeBean", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveAddPhoneBean", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveAddEmailBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewUpMenuPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ArticlePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveListTag", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ArtistPresenterlmpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(HomeTieziAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyAnwserPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OptionFeedbackPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        // The bus calls receiveUserInfo only while an instance of this presenter is registered.
        // Entries here only describe methods and never register anything by themselves.
        putIndex(new SimpleSubscriberInfo(PanelHostPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveUserInfo", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BookSearchPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveAliResult", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MineCenterPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveAliResult", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ReleaseVoicePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyBuyMagazinePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AnswerQuestionPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Two MessageEvent methods on one class: each MessageEvent post calls both of them, so
        // each one has to check the event's contents before acting.
        putIndex(new SimpleSubscriberInfo(HomeChushiPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CaipuStepOnePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DaoshiSettingsPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Eight methods share MessageEvent, so a single post calls all eight while this presenter
        // is registered. Each string must match a declared method name exactly, spelling included.
        // The bus resolves the method by reflection from the name together with the event class,
        // so a name that differs by one letter fails that lookup.
        putIndex(new SimpleSubscriberInfo(RechargePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receivePayResult", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveAliResultmagazine", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveVIPAliResult", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveAliResult", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receivehandleWechatOrder", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveWechatOrder", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveWechcatOrder", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveWechatPay", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(VoiceDetailPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ShoppingPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveMallBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CollectionCasePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        // The activity receives MessageEvent directly, alongside the presenters. One MessageEvent
        // post can reach a screen and its presenter together when both are registered.
        putIndex(new SimpleSubscriberInfo(CaipuStepOneActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receCaipuResult", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BuyedCasePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CollectionNewsPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(FuWenBenPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CaseStepOneActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receCaseResult", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WXArticlePresenterlmpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Every entry passes true for superclass checking, so a registered class that extends
        // MvpBasePresenter also picks up this receiveData. If that subclass has its own
        // receiveData(MessageEvent) entry, the bus visits the subclass first and skips the same
        // name and event type on the superclass, so only the subclass's method is called once per
        // post.
        putIndex(new SimpleSubscriberInfo(MvpBasePresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SettingPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        // onNext takes the same ArtistDetailsEvent as LiuXingJiangZhiActivity's onNext. With both
        // activities registered, one post runs both methods on the main thread. onMagazinrMessage
        // takes the separate MagazinrMessage type, so the two methods never fire for the same
        // post.
        putIndex(new SimpleSubscriberInfo(ArtistDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMagazinrMessage", MagazinrMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNext", ArtistDetailsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BalanceDetailPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MagazineMorePresenterlmpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(VIPXinXiPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BuyedCookbookPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Only receiveModifyPwdResult is listed for this class. Any other subscriber method added
        // to the class must also be added here to be found through this entry.
        putIndex(new SimpleSubscriberInfo(ModifyPwdPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveModifyPwdResult", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MerchantDetailPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(HomeYouxueAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewShoppingMallPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ContributeFragmentPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ResetPassOnePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MagazineDetailPresenterlmpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CaseStepTwoPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveQiniuToken", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveCaseResult", MessageEvent.class, ThreadMode.MAIN),
        }));

        // onErrorEvent takes ErrorEvent, a type separate from MessageEvent. It is called only for
        // posts whose event is an ErrorEvent, and receiveShopCarBean never sees those posts. The
        // three other order-list presenters below have the same pair of methods.
        putIndex(new SimpleSubscriberInfo(WaitReceiveOrderPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onErrorEvent", ErrorEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(QuestionListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ChooseAddressPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewsListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ChangeNamePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ArtistApplyPreImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WaitPayOrderPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onErrorEvent", ErrorEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CaipuStepTwoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receCaipuResult", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SpecialListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        // The same sticky "yes" subscription that MineFragment declares. With both fragments
        // registered, one FirstEvent post runs both methods, and each fragment also gets the last
        // sticky FirstEvent as soon as it registers.
        putIndex(new SimpleSubscriberInfo(NewMineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("yes", FirstEvent.class, ThreadMode.POSTING, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(SearchPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ApplyTeacherPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GoodsListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(YiShuJiaListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AddNewAddressPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        // MagazineDetailActivity listens for MagazineDetailEvent alone. The detail presenter is
        // listed elsewhere with a MessageEvent method, so the screen and its presenter are reached
        // by different event types.
        putIndex(new SimpleSubscriberInfo(MagazineDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetNext", MagazineDetailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MagazinehomepagePresenterlmpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(EntrepreneurApplyPreImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AllOrderPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onErrorEvent", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // This entry uses the two-argument form, which means POSTING delivery, priority 0 and not
        // sticky. getPayStatusResult runs on whichever thread posts the event, possibly a
        // background thread. It receives every String posted on the bus while the activity is
        // registered, so it has to check the string's content itself.
        putIndex(new SimpleSubscriberInfo(PayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getPayStatusResult", String.class),
        }));

        putIndex(new SimpleSubscriberInfo(CookBookListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Two overloads share the name receiveShopCarBean but take different event classes. The
        // bus resolves each one separately from the name and the parameter type: a MessageEvent
        // post calls the first and a JPushEvent post calls the second.
        putIndex(new SimpleSubscriberInfo(PanelHostActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveShopCarBean", JPushEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SettingLoginPwdPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveEditPwdResult", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveValidPwdResult", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PicturePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyReleasePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CanYinRenPresenterlmpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(VIPCLassListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CaseListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CaseStepOnePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MessageListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveMessageLIst", MessageEvent.class, ThreadMode.MAIN),
        }));

        // receiveQiniuToken and receiveCreateCaipu both take MessageEvent, so every post calls
        // both. Each must ignore replies that belong to the other, which is also true of the
        // matching pair on CaseStepTwoPresenterImpl.
        putIndex(new SimpleSubscriberInfo(CaipuStepThreePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveQiniuToken", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveCreateCaipu", MessageEvent.class, ThreadMode.MAIN),
        }));

        // This presenter shares receivePayResult, receiveAliResult and receiveWechatOrder with
        // RechargePresenterImpl. If both are registered when such a MessageEvent is posted, both
        // presenters handle it.
        putIndex(new SimpleSubscriberInfo(CanYinRenDetailPresenterlmpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receivePayResult", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveAliResult", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveWechatOrder", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewQuestionListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MessagePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewSpecialPresenterlmpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WaitDeliverOrderPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onErrorEvent", ErrorEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyWeIGuanPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ReplyPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewPostListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TieziPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MagazineScarchPresenterlmpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MagazinePresenterlmpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MerchantListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(UserCancellationPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WendaPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewHomePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Eight MessageEvent methods again: one post calls all eight while this presenter is
        // registered. Each method has to pick out its own responses from the event's contents.
        putIndex(new SimpleSubscriberInfo(AccountSafePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveUnbindWechat", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveUnbindAlipay", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receive", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveWechatToken", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveWechatUserInfo", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveWechatCode", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("bindWechatUserInfo", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TeacherListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewUpAnLiPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MagazineMoreListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Five methods take MessageEvent and one takes ErrorEvent. A MessageEvent post calls the
        // five, and an ErrorEvent post calls only onErrorEvent.
        putIndex(new SimpleSubscriberInfo(LoginPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveWechatCode", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveWechatAccess", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveWechatUserInfo", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveUserInfoByServer", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onErrorEvent", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // recevieNewsData and receiveWechatPay both receive every MessageEvent while this
        // presenter is registered. The first name keeps its spelling because it has to match the
        // declared method.
        putIndex(new SimpleSubscriberInfo(VoiceCurriculumListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveWechatPay", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(HomeJuejiAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ChangeNewPhonePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveCurrentPhone", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveCurrentEmail", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AddQuestionPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(EditAddressPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewGoodsListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SafeCertificationPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveUpdataPhone", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveUpdataEmail", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveEmailCodeBean", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receivePhoneCodeBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OrderDetailPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DeliveryAddressPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        // receiveMsg and receiveData both take MessageEvent, so each cart update posted as a
        // MessageEvent reaches both methods. Each has to check the event's contents to decide
        // whether it applies.
        putIndex(new SimpleSubscriberInfo(ShoppingCartPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveMsg", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SubjectListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(FamePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("recevieNewsData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyQuestionPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveShopCarBean", MessageEvent.class, ThreadMode.MAIN),
        }));

        // The last entry. Order among the putIndex calls does not affect lookups, because entries
        // are keyed by class. Calling putIndex again for a class that is already listed would
        // replace its entry rather than add to it.
        putIndex(new SimpleSubscriberInfo(NewUpQuestionPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveData", MessageEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Stores an entry under the class it describes, taken from info.getSubscriberClass().
     * HashMap.put overwrites any earlier value for the same key, so a second entry for one class
     * would drop the first entry's methods.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * The bus calls this once for each class it checks while registering an object, starting with
     * the object's own class and then, because every entry passes true, moving up through its
     * superclasses.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-key lookup, with no search of supertypes or interfaces. Asking for a subclass of
        // an indexed class returns null unless the subclass has its own entry.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return what the map holds, so callers get the entry or null. On null the
        // bus's default finder scans that one class by reflection for subscriber annotations and
        // then carries on up the hierarchy, so classes missing from the index can still be
        // registered.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
