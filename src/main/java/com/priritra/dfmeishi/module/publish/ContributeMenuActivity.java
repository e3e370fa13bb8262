/*
 * Lets the user pick one value for each of fourteen dish attributes and turns the picks into a
 * single code string. onCreate parses thirteen inline JSON arrays into string lists. Each tapped
 * row opens an OptionPicker over one of those lists, or, for the 主科 row, a three-level
 * AddressPicker fed from an asset file, and the chosen label is written into that row's TextView.
 * The button handler checks every TextView in a fixed order and slices the trailing code out of
 * each label. It joins those codes with the id saved by the three-level picker and shows the
 * result in a dialog whose confirm button hands it to CaipuStepOneActivity.
 */
package com.priritra.dfmeishi.module.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.GuoJiaBean;
import com.priritra.dfmeishi.bean.address.City;
import com.priritra.dfmeishi.bean.address.County;
import com.priritra.dfmeishi.bean.address.Province;
import com.priritra.dfmeishi.utils.MyDialog;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.widiget.picker.AddressPicker;
import com.priritra.dfmeishi.widiget.picker.ConvertUtils;
import com.priritra.dfmeishi.widiget.picker.OptionPicker;
import com.zhy.autolayout.AutoRelativeLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContributeMenuActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each rl_* row is only a tap target; the TextView bound next to it holds the chosen label,
     * and that text is both what the user sees and the only record of the choice that the code
     * builder reads back.
     */
    @BindView(R.id.rl_city_select)
    AutoRelativeLayout rlCitySelect;
    @BindView(R.id.tv_grade_select)
    TextView tvGradeSelect;
    @BindView(R.id.rl_caixi_select)
    AutoRelativeLayout rlCaixiSelect;
    @BindView(R.id.tv_caixi_select)
    TextView tvCaixiSelect;
    @BindView(R.id.rl_zhuke_select)
    AutoRelativeLayout rlZhukeSelect;
    /**
     * Written only by the prepareData callback, which sets caixiid in the same step, so a
     * non-empty label here goes with a filled-in caixiid.
     */
    @BindView(R.id.iv_zhuke_select)
    TextView ivZhukeSelect;
    @BindView(R.id.rl_one_select)
    AutoRelativeLayout rlOneSelect;
    @BindView(R.id.tv_one_select)
    TextView tvOneSelect;
    @BindView(R.id.rl_weijue_select)
    AutoRelativeLayout rlWeijueSelect;
    @BindView(R.id.tv_weiju_select)
    TextView tvWeijuSelect;
    @BindView(R.id.rl_xiujue_select)
    AutoRelativeLayout rlXiujueSelect;
    @BindView(R.id.tv_xiujue_select)
    TextView tvXiujueSelect;
    @BindView(R.id.rl_chujue_select)
    AutoRelativeLayout rlChujueSelect;
    @BindView(R.id.tv_chujue_select)
    TextView tvChujueSelect;
    @BindView(R.id.rl_secai_select)
    AutoRelativeLayout rlSecaiSelect;
    @BindView(R.id.tv_secai_select)
    TextView tvSecaiSelect;
    @BindView(R.id.rl_xingzhuang_select)
    AutoRelativeLayout rlXingzhuangSelect;
    @BindView(R.id.tv_xingzhuang_select)
    TextView tvXingzhuangSelect;
    @BindView(R.id.rl_tingjue_select)
    AutoRelativeLayout rlTingjueSelect;
    @BindView(R.id.tv_tingjue_select)
    TextView tvTingjueSelect;
    @BindView(R.id.rl_time_select)
    AutoRelativeLayout rlTimeSelect;
    @BindView(R.id.tv_time_select)
    TextView tvTimeSelect;
    @BindView(R.id.rl_xuezhe_select)
    AutoRelativeLayout rlXuezheSelect;
    @BindView(R.id.tv_xuezhe_select)
    TextView tvXuezheSelect;
    @BindView(R.id.rl_minzu_select)
    AutoRelativeLayout rlMinzuSelect;
    @BindView(R.id.tv_minzu_select)
    TextView tvMinzuSelect;
    @BindView(R.id.rl_jijie_select)
    AutoRelativeLayout rlJijieSelect;
    @BindView(R.id.tv_jijie_select)
    TextView tvJijieSelect;
    /**
     * Starts validation and code building in onViewClicked.
     */
    @BindView(R.id.huoqubianma_btn)
    Button huoqubianmaBtn;
    /**
     * Bound but not read or written by any method shown here.
     */
    @BindView(R.id.bianhua_tv)
    TextView bianhuaTv;
    /**
     * Holds the dialog from the latest showphonedialog call so onClick can dismiss it; each press
     * of the code button replaces it with a new dialog.
     */
    MyDialog mMyDialog;

    /**
     * Despite its name, this list holds the country labels parsed from jsoncity, and it backs the
     * rl_city_select picker.
     */
    private List<String> grades;
    /**
     * These lists are filled once in onCreate, in JSON order, and are then only read; each picker
     * is handed the list itself, so its row order matches the order of entries in the matching
     * string below.
     */
    private List<String> caixxilist;
    private List<String> onelist;
    private List<String> weijuelist;
    private List<String> xiujuelist;
    private List<String> chujuelist;
    private List<String> secailist;
    private List<String> xingzhuanglist;
    private List<String> tingjuelist;
    private List<String> timelist;
    /**
     * Backs the 食者 row, whose view ids use the spelling xuezhe.
     */
    private List<String> shizhelist;
    private List<String> minzulist;
    private List<String> jijielist;
    /**
     * Every entry has the form "CODE-name"; the builder keeps everything before the first hyphen,
     * so "CHN-中国" yields "CHN".
     */
    String jsoncity = "[{\"name\":\"CHN-中国\"},{\"name\":\"HKG-中国香港\"},{\"name\":\"JPN-日本\"},{\"name\":\"SIN-新加坡\"},{\"name\":\"MAS-马来西亚\"},{\"name\":\"BRU-文莱\"},{\"name\":\"CAN-加拿大\"},{\"name\":\"FRA-法国\"},{\"name\":\"ITA-意大利\"},{\"name\":\"BRA-巴西\"},{\"name\":\"GBR-英国\"},{\"name\":\"AFG-阿富汗\"},{\"name\":\"AHO-荷属安的列斯\"},{\"name\":\"ALB-阿尔巴尼亚\"},{\"name\":\"ALG-阿尔及利亚\"},{\"name\":\"AND-安道尔\"},{\"name\":\"ANG-安哥拉\"},{\"name\":\"ANT-安提瓜和巴布达\"},{\"name\":\"ARG-阿根廷\"},{\"name\":\"ARM-亚美尼亚\"},{\"name\":\"ARU-阿鲁巴\"},{\"name\":\"ASA-美属萨摩亚\"},{\"name\":\"AUS-澳大利亚\"},{\"name\":\"AUT-奥地利\"},{\"name\":\"AZE-阿塞拜疆\"},{\"name\":\"BAH-巴哈马\"},{\"name\":\"BAN-孟加拉国\"},{\"name\":\"BAR-巴巴多斯\"},{\"name\":\"BDI-布隆迪\"},{\"name\":\"BEL-比利时\"},{\"name\":\"BEN-贝宁\"},{\"name\":\"BER-百慕大\"},{\"name\":\"BHU-不丹\"},{\"name\":\"BIH-波黑\"},{\"name\":\"BIZ-伯利兹\"},{\"name\":\"BLR-白俄罗斯\"},{\"name\":\"BOL-玻利维亚\"},{\"name\":\"BOT-博茨瓦纳\"},{\"name\":\"BRN-巴林\"},{\"name\":\"BUL-保加利亚\"},{\"name\":\"BUR-布基纳法索\"},{\"name\":\"CAF-中非\"},{\"name\":\"CAM-柬埔寨\"},{\"name\":\"CAY-开曼群岛\"},{\"name\":\"CGO-刚果(布)\"},{\"name\":\"CHA-乍得\"},{\"name\":\"CHI-智利\"},{\"name\":\"CIV-科特迪瓦\"},{\"name\":\"CMR-喀麦隆\"},{\"name\":\"COD-刚果（金）\"},{\"name\":\"COK-库克群岛\"},{\"name\":\"COL-哥伦比亚\"},{\"name\":\"COM-科摩罗\"},{\"name\":\"CPV-佛得角\"},{\"name\":\"CRC-哥斯达黎加\"},{\"name\":\"CRO-克罗地亚\"},{\"name\":\"CUB-古巴\"},{\"name\":\"CYP-塞浦路斯\"},{\"name\":\"CZE-捷克\"},{\"name\":\"DEN-丹麦\"},{\"name\":\"DJI-吉布提\"},{\"name\":\"DMA-多米尼加\"},{\"name\":\"DOM-多米尼加共和国\"},{\"name\":\"ECU-厄瓜多尔\"},{\"name\":\"EGY-埃及\"},{\"name\":\"ERI-厄立特里亚\"},{\"name\":\"ESA-萨尔瓦多\"},{\"name\":\"ESP-西班牙\"},{\"name\":\"EST-爱沙尼亚\"},{\"name\":\"ETH-埃塞俄比亚\"},{\"name\":\"FIJ-斐济\"},{\"name\":\"FIN-芬兰\"},{\"name\":\"FSM-密克罗尼西亚联邦\"},{\"name\":\"GAB-加蓬\"},{\"name\":\"GAM-冈比亚\"},{\"name\":\"GBS-几内亚比绍\"},{\"name\":\"GEO-格鲁吉亚\"},{\"name\":\"GEQ-赤道几内亚\"},{\"name\":\"GER-德国\"},{\"name\":\"GHA-加纳\"},{\"name\":\"GRE-希腊\"},{\"name\":\"GRN-格拉纳达\"},{\"name\":\"GUA-危地马拉\"},{\"name\":\"GUI-几内亚\"},{\"name\":\"GUM-关岛\"},{\"name\":\"GUY-圭亚那\"},{\"name\":\"HAI-海地\"},{\"name\":\"HON-洪都拉斯\"},{\"name\":\"HUN-匈牙利\"},{\"name\":\"INA-印度尼西亚\"},{\"name\":\"IND-印度\"},{\"name\":\"IRI-伊朗\"},{\"name\":\"IRL-爱尔兰\"},{\"name\":\"IRQ-伊拉克\"},{\"name\":\"ISL-冰岛\"},{\"name\":\"ISR-以色列\"},{\"name\":\"ISV-美属维尔京群岛\"},{\"name\":\"IVB-英属维尔京群岛\"},{\"name\":\"JAM-牙买加\"},{\"name\":\"JOR-约旦\"},{\"name\":\"KAZ-哈萨克斯坦\"},{\"name\":\"KEN-肯尼亚\"},{\"name\":\"KGZ-吉尔吉斯斯坦\"},{\"name\":\"KIR-基里巴斯\"},{\"name\":\"KOR-韩国\"},{\"name\":\"KSA-沙特\"},{\"name\":\"KUW-科威特\"},{\"name\":\"LAO-老挝\"},{\"name\":\"LAT-拉脱维亚\"},{\"name\":\"LBA-利比亚\"},{\"name\":\"LBR-利比里亚\"},{\"name\":\"LCA-圣卢西亚\"},{\"name\":\"LES-莱索托\"},{\"name\":\"LIB-黎巴嫩\"},{\"name\":\"LIE-列支敦士登\"},{\"name\":\"LTU-立陶宛\"},{\"name\":\"LUX-卢森堡\"},{\"name\":\"MAD-马达加斯加\"},{\"name\":\"MAR-摩洛哥\"},{\"name\":\"MAW-马拉维\"},{\"name\":\"MDA-摩尔多瓦\"},{\"name\":\"MDV-马尔代夫\"},{\"name\":\"MEX-墨西哥\"},{\"name\":\"MGL-蒙古\"},{\"name\":\"MHL-马绍尔群岛\"},{\"name\":\"MKD-马其顿\"},{\"name\":\"MLI-马里\"},{\"name\":\"MLT-马耳他\"},{\"name\":\"MNE-黑山\"},{\"name\":\"MON-摩纳哥\"},{\"name\":\"MOZ-莫桑比克\"},{\"name\":\"MRI-毛里求斯\"},{\"name\":\"MTN-毛里塔尼亚\"},{\"name\":\"MYA-缅甸\"},{\"name\":\"NAM-纳米比亚\"},{\"name\":\"NCA-尼加拉瓜\"},{\"name\":\"NED-荷兰\"},{\"name\":\"NEP-尼泊尔\"},{\"name\":\"NGR-尼日利亚\"},{\"name\":\"NIG-尼日尔\"},{\"name\":\"NOR-挪威\"},{\"name\":\"NRU-瑙鲁\"},{\"name\":\"NZL-新西兰\"},{\"name\":\"OMA-阿曼\"},{\"name\":\"PAK-巴基斯坦\"},{\"name\":\"PAN-巴拿马\"},{\"name\":\"PAR-巴拉圭\"},{\"name\":\"PER-秘鲁\"},{\"name\":\"PHI-菲律宾\"},{\"name\":\"PLE-巴勒斯坦\"},{\"name\":\"PLW-帕劳\"},{\"name\":\"PNG-巴布亚新几内亚\"},{\"name\":\"POL-波兰\"},{\"name\":\"POR-葡萄牙\"},{\"name\":\"PRK-朝鲜\"},{\"name\":\"PUR-波多黎各\"},{\"name\":\"QAT-卡塔尔\"},{\"name\":\"ROU-罗马尼亚\"},{\"name\":\"RSA-南非\"},{\"name\":\"RUS-俄罗斯\"},{\"name\":\"RWA-卢旺达\"},{\"name\":\"SAM-萨摩亚\"},{\"name\":\"SEN-塞内加尔\"},{\"name\":\"SEY-塞舌尔\"},{\"name\":\"SKN-圣基茨和尼维斯\"},{\"name\":\"SLE-塞拉利昂\"},{\"name\":\"SLO-斯洛文尼亚\"},{\"name\":\"SMR-圣马力诺\"},{\"name\":\"SOL-所罗门群岛\"},{\"name\":\"SOM-索马里\"},{\"name\":\"SRB-塞尔维亚\"},{\"name\":\"SRI-斯里兰卡\"},{\"name\":\"STP-圣多美和普林西比\"},{\"name\":\"SUD-苏丹\"},{\"name\":\"SUI-瑞士\"},{\"name\":\"SUR-苏里南\"},{\"name\":\"SVK-斯洛伐克\"},{\"name\":\"SWE-瑞典\"},{\"name\":\"SWZ-斯威士兰\"},{\"name\":\"SYR-叙利亚\"},{\"name\":\"TAN-坦桑尼亚\"},{\"name\":\"TGA-汤加\"},{\"name\":\"THA-泰国\"},{\"name\":\"TJK-塔吉克斯坦\"},{\"name\":\"TKM-土库曼斯坦\"},{\"name\":\"TLS-东帝汶\"},{\"name\":\"TOG-多哥\"},{\"name\":\"TPE-中华台北\"},{\"name\":\"TRI-特立尼达和多巴哥\"},{\"name\":\"TUN-突尼斯\"},{\"name\":\"TUR-土耳其\"},{\"name\":\"TUV-图瓦卢\"},{\"name\":\"UAE-阿联酋\"},{\"name\":\"UGA-乌干达\"},{\"name\":\"UKR-乌克兰\"},{\"name\":\"URU-乌拉圭\"},{\"name\":\"USA-美国\"},{\"name\":\"UZB-乌兹别克斯坦\"},{\"name\":\"VAN-瓦努阿图\"},{\"name\":\"VEN-委内瑞拉\"},{\"name\":\"VIE-越南\"},{\"name\":\"VIN-圣文森特和格林纳丁斯\"},{\"name\":\"YEM-也门\"},{\"name\":\"ZAM-赞比亚\"},{\"name\":\"ZIM-津巴布韦\"}]";
    /**
     * Every entry ends with a three-digit code inside full-width brackets, which the builder cuts
     * out: "京菜-城区（110）" yields "110". The trailing newline after the array is whitespace that the
     * JSON parser passes over.
     */
    String jsoncaixi = "[{\"name\":\"京菜-城区（110）\"},{\"name\":\"京菜-非城区（111）\"},{\"name\":\"京菜-外菜系（112）\"},{\"name\":\"津菜-城区（120）\"},{\"name\":\"津菜-非城区（121）\"},{\"name\":\"津菜-外菜系（122）\"},{\"name\":\"冀菜-保府流派（131）\"},{\"name\":\"冀菜-冀北流派（132）\"},{\"name\":\"冀菜-冀东流派（133）\"},{\"name\":\"冀菜-冀中南流派（134）\"},{\"name\":\"晋菜-晋北流派（141）\"},{\"name\":\"晋菜-晋东南流派（142）\"},{\"name\":\"晋菜-晋西南流派（143）\"},{\"name\":\"晋菜-晋中流派（144）\"},{\"name\":\"蒙菜-蒙东流派（151）\"},{\"name\":\"蒙菜-蒙西流派（152）\"},{\"name\":\"辽菜-辽东流派（211）\"},{\"name\":\"辽菜-辽河流派（212）\"},{\"name\":\"吉菜-吉东流派（221）\"},{\"name\":\"吉菜-吉西流派（222）\"},{\"name\":\"吉菜-吉中流派（223）\"},{\"name\":\"龙菜-哈埠流派（231）\"},{\"name\":\"龙菜-嫩江流派（232）\"},{\"name\":\"龙菜-兴安岭流派（233）\"},{\"name\":\"沪菜-城区（310）\"},{\"name\":\"沪菜-非城区（311）\"},{\"name\":\"沪菜-外菜系（312）\"},{\"name\":\"苏菜-淮扬流派（321）\"},{\"name\":\"苏菜-金陵流派（322）\"},{\"name\":\"苏菜-苏锡流派（323）\"},{\"name\":\"苏菜-徐海流派（324）\"},{\"name\":\"浙菜-杭帮流派（331）\"},{\"name\":\"浙菜-瓯帮流派（332）\"},{\"name\":\"浙菜-绍帮流派（333）\"},{\"name\":\"浙菜-甬帮流派（334）\"},{\"name\":\"徽菜-合肥流派（341）\"},{\"name\":\"徽菜-淮南流派（342）\"},{\"name\":\"徽菜-皖南流派（343）\"},{\"name\":\"徽菜-沿淮流派（344）\"},{\"name\":\"徽菜-沿江流派（345）\"},{\"name\":\"闽菜-闽北流派（351）\"},{\"name\":\"闽菜-闽南流派（352）\"},{\"name\":\"闽菜-闽西流派（353）\"},{\"name\":\"闽菜-闽中流派（354）\"},{\"name\":\"赣菜-赣东流派（361）\"},{\"name\":\"赣菜-赣西流派（362）\"},{\"name\":\"赣菜-赣州流派（363）\"},{\"name\":\"赣菜-九江流派（364）\"},{\"name\":\"赣菜-南昌流派（365）\"},{\"name\":\"鲁菜-胶东流派（371）\"},{\"name\":\"鲁菜-历下流派（372）\"},{\"name\":\"鲁菜-泰沂流派（373）\"},{\"name\":\"鲁菜-运河流派（374）\"},{\"name\":\"豫菜-豫北流派（411）\"},{\"name\":\"豫菜-豫东流派（412）\"},{\"name\":\"豫菜-豫南流派（413）\"},{\"name\":\"豫菜-豫西流派（414）\"},{\"name\":\"豫菜-郑州流派（415）\"},{\"name\":\"楚菜-鄂州流派（421）\"},{\"name\":\"楚菜-汉沔流派（422）\"},{\"name\":\"楚菜-荆南流派（423）\"},{\"name\":\"楚菜-襄郧流派（424）\"},{\"name\":\"湘菜-洞庭流派（431）\"},{\"name\":\"湘菜-湘江流派（432）\"},{\"name\":\"湘菜-湘西南流派（433）\"},{\"name\":\"粤菜-潮汕流派（441）\"},{\"name\":\"粤菜-东江流派（442）\"},{\"name\":\"粤菜-广府流派（443）\"},{\"name\":\"桂菜-滨海流派（451）\"},{\"name\":\"桂菜-桂北流派（452）\"},{\"name\":\"桂菜-桂东南流派（453）\"},{\"name\":\"桂菜-桂西流派（454）\"},{\"name\":\"琼菜-琼北流派（461）\"},{\"name\":\"琼菜-琼南流派（462）\"},{\"name\":\"琼菜-琼中流派（463）\"},{\"name\":\"渝菜-城区（500）\"},{\"name\":\"渝菜-非城区（501）\"},{\"name\":\"渝菜-外菜系（502）\"},{\"name\":\"川菜-川东流派（511）\"},{\"name\":\"川菜-川西流派（512）\"},{\"name\":\"川菜-上河流派（513）\"},{\"name\":\"川菜-小河流派（514）\"},{\"name\":\"黔菜-黔北流派（521）\"},{\"name\":\"黔菜-黔东南流派（522）\"},{\"name\":\"黔菜-黔西南流派（523）\"},{\"name\":\"滇菜-滇东北流派（531）\"},{\"name\":\"滇菜-滇南流派（532）\"},{\"name\":\"滇菜-滇西流派（533）\"},{\"name\":\"滇菜-滇中流派（534）\"},{\"name\":\"藏菜-藏北流派（541）\"},{\"name\":\"藏菜-藏东流派（542）\"},{\"name\":\"藏菜-藏南流派（543）\"},{\"name\":\"陕菜-关中流派（611）\"},{\"name\":\"陕菜-陕北流派（612）\"},{\"name\":\"陕菜-陕南流派（613）\"},{\"name\":\"陇菜-陇西流派（621）\"},{\"name\":\"陇菜-陇东流派（622）\"},{\"name\":\"陇菜-陇中流派（623）\"},{\"name\":\"青海菜-青北流派（631）\"},{\"name\":\"青海菜-青南流派（632）\"},{\"name\":\"宁菜-宁北流派（641）\"},{\"name\":\"宁菜-宁南流派（642）\"},{\"name\":\"新疆菜-北疆流派（651）\"},{\"name\":\"新疆菜-南疆流派（652）\"}]\n";
    /**
     * The builder takes the last two characters, so each entry must end in a two-digit code:
     * "无热工艺-拌-11" yields "11".
     */
    String jsonone = "[{\"name\":\"无热工艺-拌-11\"},{\"name\":\"无热工艺-冻-12\"},{\"name\":\"无热工艺-醉-13\"},{\"name\":\"无热工艺-腌-14\"},{\"name\":\"无热工艺-炝-15\"},{\"name\":\"无热工艺-泡-16\"},{\"name\":\"无热工艺-腊-17\"},{\"name\":\"无热工艺-拼-18\"},{\"name\":\"无热工艺-其他-19\"},{\"name\":\"烤制工艺-焗-21\"},{\"name\":\"烤制工艺-烤-22\"},{\"name\":\"烤制工艺-熏-23\"},{\"name\":\"烤制工艺-烘-24\"},{\"name\":\"烤制工艺-焙-25\"},{\"name\":\"烤制工艺-其他-26\"},{\"name\":\"煮制工艺-煮-31\"},{\"name\":\"煮制工艺-焯（混合）-32\"},{\"name\":\"煮制工艺-浸-33\"},{\"name\":\"煮制工艺-卤-34\"},{\"name\":\"煮制工艺-灼-35\"},{\"name\":\"煮制工艺-涮-36\"},{\"name\":\"煮制工艺-焐-37\"},{\"name\":\"煮制工艺-其他-38\"},{\"name\":\"烧制工艺-焖-41\"},{\"name\":\"烧制工艺-焖-41\"},{\"name\":\"烧制工艺-炖-42\"},{\"name\":\"烧制工艺-熬-43\"},{\"name\":\"烧制工艺-烧-44\"},{\"name\":\"烧制工艺-煲-45\"},{\"name\":\"烧制工艺-扒-46\"},{\"name\":\"烧制工艺-煨-47\"},{\"name\":\"烧制工艺-熘-48\"},{\"name\":\"烧制工艺-酱-49\"},{\"name\":\"烧制工艺-烩-50\"},{\"name\":\"烧制工艺-糟-51\"},{\"name\":\"烧制工艺-其他-52\"},{\"name\":\"炒制工艺-炒-61\"},{\"name\":\"炒制工艺-爆-62\"},{\"name\":\"炒制工艺-煎-63\"},{\"name\":\"炒制工艺-贴-64\"},{\"name\":\"炒制工艺-塌-65\"},{\"name\":\"炒制工艺-烹-66\"},{\"name\":\"炒制工艺-其他-67\"},{\"name\":\"炸制工艺-炸-71\"},{\"name\":\"炸制工艺-酥-72\"},{\"name\":\"炸制工艺-其他-73\"},{\"name\":\"蒸制工艺-清蒸-81\"},{\"name\":\"蒸制工艺-粉蒸-82\"},{\"name\":\"蒸制工艺-汽蒸-83\"},{\"name\":\"蒸制工艺-扣蒸-84\"},{\"name\":\"蒸制工艺-酿蒸-85\"},{\"name\":\"蒸制工艺-混合蒸-86\"},{\"name\":\"蒸制工艺-其他-87\"},{\"name\":\"复合工艺-蜜汁-91\"},{\"name\":\"复合工艺-琉璃-92\"},{\"name\":\"复合工艺-拔丝-93\"},{\"name\":\"复合工艺-挂霜-94\"},{\"name\":\"复合工艺-淋-95\"},{\"name\":\"复合工艺-微波炉-96\"},{\"name\":\"复合工艺-其他-97\"}]\n";
    /**
     * Sliced to the last two characters: "咸鲜-01" yields "01", which is why single-digit values
     * carry a leading zero.
     */
    String jsonweijue = "[{\"name\":\"咸鲜-01\"},{\"name\":\"酸辣-02\"},{\"name\":\"香辣-03\"},{\"name\":\"麻辣-04\"},{\"name\":\"酱香-05\"},{\"name\":\"香甜-06\"},{\"name\":\"豉香-07\"},{\"name\":\"五香-08\"},{\"name\":\"酸甜-09\"},{\"name\":\"椒麻-10\"},{\"name\":\"鱼香-11\"},{\"name\":\"蒜香-12\"},{\"name\":\"葱香-13\"},{\"name\":\"甜咸-14\"},{\"name\":\"清鲜-15\"},{\"name\":\"清鲜-16\"},{\"name\":\"椒盐-17\"},{\"name\":\"麻酱-18\"},{\"name\":\"芥末味-19\"},{\"name\":\"泡椒味-20\"},{\"name\":\"怪味-21\"},{\"name\":\"烟香-22\"},{\"name\":\"糟香-23\"},{\"name\":\"咸麻-24\"},{\"name\":\"酸咸-25\"},{\"name\":\"焦香-26\"},{\"name\":\"其他-27\"}]\n";
    /**
     * Sliced to the last character: "香-1" yields "1".
     */
    String jsonxiujue = "[{\"name\":\"香-1\"},{\"name\":\"臭-2\"},{\"name\":\"腥-3\"},{\"name\":\"膻-4\"},{\"name\":\"异-5\"},{\"name\":\"其他-6\"}]\n";
    /**
     * Sliced to the last two characters: "酥脆-01" yields "01".
     */
    String jsonchujue = "[{\"name\":\"酥脆-01\"},{\"name\":\"酥香-02\"},{\"name\":\"爽脆-03\"},{\"name\":\"爽滑-04\"},{\"name\":\"冰爽-05\"},{\"name\":\"清凉-06\"},{\"name\":\"温热-07\"},{\"name\":\"酥软-08\"},{\"name\":\"松软-09\"},{\"name\":\"软糯-10\"},{\"name\":\"酥烂-11\"},{\"name\":\"清爽-12\"},{\"name\":\"滑嫩-13\"},{\"name\":\"绵软-14\"},{\"name\":\"酥脆-15\"},{\"name\":\"脆嫩-16\"},{\"name\":\"润滑-17\"},{\"name\":\"外酥里嫩-18\"},{\"name\":\"外酥里糯-19\"},{\"name\":\"酥嫩-20\"},{\"name\":\"软嫩滑爽-21\"},{\"name\":\"入口即化-22\"},{\"name\":\"筋道-23\"},{\"name\":\"其他-24\"}]\n";
    /**
     * Sliced to the last character, so "白色-1" yields "1" and the final entry yields "0".
     */
    String jsonsecai = "[{\"name\":\"白色-1\"},{\"name\":\"红色-2\"},{\"name\":\"黑色-3\"},{\"name\":\"绿色-4\"},{\"name\":\"黄色-5\"},{\"name\":\"橙色-6\"},{\"name\":\"蓝色-7\"},{\"name\":\"紫色-8\"},{\"name\":\"粉色-9\"},{\"name\":\"食物本色、五彩、其他-0\"}]\n";
    /**
     * Sliced to the last character: "整-0" yields "0".
     */
    String jsonxingzhuang = "[{\"name\":\"整-0\"},{\"name\":\"丁-1\"},{\"name\":\"片-2\"},{\"name\":\"丝-3\"},{\"name\":\"条-4\"},{\"name\":\"粒-5\"},{\"name\":\"末-6\"},{\"name\":\"球-7\"},{\"name\":\"块-8\"},{\"name\":\"其他-9\"}]\n";
    /**
     * Sliced to the last character: "口腔外声音-1" yields "1".
     */
    String jsontingjue = "[{\"name\":\"口腔外声音-1\"},{\"name\":\"口腔内声音-2\"},{\"name\":\"无声音-3\"}]\n";
    /**
     * Only the last character is read, so the digits and hyphens inside the period text do not
     * matter; the first entry yields "1".
     */
    String jsontime = "[{\"name\":\"千岁菜（公元1000年以前出现）-1\"},{\"name\":\"百岁菜（公元1900年-1000年出现）-2\"},{\"name\":\"十岁菜（公元1901年-2000年出现）-3\"},{\"name\":\"旺销菜（2001-2019年经营）-4\"},{\"name\":\"未来50年内出现的菜（2020-2050年）-5\"},{\"name\":\"未来50-100年出现的菜（2050-2150年）-6\"}]\n";
    /**
     * Sliced to the last character: "宫廷-1" yields "1".
     */
    String jsonshizhe = "[{\"name\":\"宫廷-1\"},{\"name\":\"官府-2\"},{\"name\":\"市肆-3\"},{\"name\":\"寺庙-4\"},{\"name\":\"乡宴-5\"},{\"name\":\"家庭-6\"}]\n";
    /**
     * Sliced by position to the last two characters, so an entry only has to end in its two
     * digits: "汉族-01" yields "01", and the one with a space before the hyphen still yields "41".
     */
    String jsonminzu = "[{\"name\":\"汉族-01\"},{\"name\":\"满族-02\"},{\"name\":\"回族-03\"},{\"name\":\"苗族-04\"},{\"name\":\"维吾尔族-05\"},{\"name\":\"壮族-06\"},{\"name\":\"土家族-07\"},{\"name\":\"彝族-08\"},{\"name\":\"蒙古族-09\"},{\"name\":\"藏族-10\"},{\"name\":\"布依族-11\"},{\"name\":\"侗族-12\"},{\"name\":\"瑶族13\"},{\"name\":\"朝鲜族-14\"},{\"name\":\"白族-15\"},{\"name\":\"哈尼族-16\"},{\"name\":\"哈萨克族-17\"},{\"name\":\"黎族-18\"},{\"name\":\"傣族-19\"},{\"name\":\"畲族-20\"},{\"name\":\"傈僳族-21\"},{\"name\":\"仡佬族-22\"},{\"name\":\"东乡族-23\"},{\"name\":\"高山族-24\"},{\"name\":\"拉祜族-25\"},{\"name\":\"水族-26\"},{\"name\":\"纳西族-27\"},{\"name\":\"羌族-28\"},{\"name\":\"仫佬族-30\"},{\"name\":\"锡伯族-31\"},{\"name\":\"柯尔克孜族-32\"},{\"name\":\"达斡尔族-33\"},{\"name\":\"景颇族-34\"},{\"name\":\"毛南族-35\"},{\"name\":\"撒拉族-36\"},{\"name\":\"布朗族-37\"},{\"name\":\"塔吉克族-38\"},{\"name\":\"阿昌族-39\"},{\"name\":\"普米族-40\"},{\"name\":\"鄂温克族 -41\"},{\"name\":\"怒族-42\"},{\"name\":\"京族-43\"},{\"name\":\"基诺族-44\"},{\"name\":\"德昂族-45\"},{\"name\":\"保安族-46\"},{\"name\":\"俄罗斯族-47\"},{\"name\":\"裕固族-48\"},{\"name\":\"乌兹别克族-49\"},{\"name\":\"门巴族-50\"},{\"name\":\"鄂伦春族-51\"},{\"name\":\"独龙族-52\"},{\"name\":\"塔塔尔族-53\"},{\"name\":\"赫哲族-54\"},{\"name\":\"珞巴族-55\"},{\"name\":\"佤族-56\"}]\n";
    /**
     * Sliced to the last character: "全年-0" yields "0".
     */
    String jsonjijie = "[{\"name\":\"全年-0\"},{\"name\":\"春-1\"},{\"name\":\"夏-2\"},{\"name\":\"秋-3\"},{\"name\":\"冬-4\"}]\n";
    /**
     * Set only by the AddressPicker callback in prepareData and null until the user has picked
     * there; it is placed right after the cuisine digits in the final code.
     */
    String caixiid;
    /**
     * Holds the last code built by the button handler; it is always written before the dialog that
     * reads it in onClick is shown.
     */
    String biahao;
    /**
     * Views have to be bound after setContentView so ButterKnife can find them in the inflated
     * layout; the lists must exist before the parsing loops add to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribute_menu);
        ButterKnife.bind(this);

        grades = new ArrayList<String>();
        caixxilist = new ArrayList<String>();
        onelist = new ArrayList<String>();
        weijuelist = new ArrayList<String>();
        xiujuelist = new ArrayList<String>();
        chujuelist = new ArrayList<String>();
        secailist = new ArrayList<String>();
        xingzhuanglist = new ArrayList<String>();
        tingjuelist = new ArrayList<String>();
        timelist = new ArrayList<String>();
        shizhelist = new ArrayList<String>();
        minzulist = new ArrayList<String>();
        jijielist = new ArrayList<String>();

        // One Gson and one Type are reused for all thirteen arrays. The anonymous TypeToken
        // subclass keeps the generic element type, so Gson builds GuoJiaBean objects rather than
        // plain maps.
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<GuoJiaBean>>(){}.getType();
        // Only each bean's name is kept, and it is kept whole, code suffix included, so the label
        // the user picks still carries the code the builder slices. The order of these parse
        // blocks does not matter, because each array fills its own list.
        List<GuoJiaBean> jijieBeans = gson.fromJson(jsonjijie, type);
        for (int i = 0; i < jijieBeans.size(); i++) {
            jijielist.add(jijieBeans.get(i).getName());
        }
        List<GuoJiaBean> minzuBeans = gson.fromJson(jsonminzu, type);
        for (int i = 0; i < minzuBeans.size(); i++) {
            minzulist.add(minzuBeans.get(i).getName());
        }
        List<GuoJiaBean> shizheBeans = gson.fromJson(jsonshizhe, type);
        for (int i = 0; i < shizheBeans.size(); i++) {
            shizhelist.add(shizheBeans.get(i).getName());
        }
        List<GuoJiaBean> timeBeans = gson.fromJson(jsontime, type);
        for (int i = 0; i < timeBeans.size(); i++) {
            timelist.add(timeBeans.get(i).getName());
        }
        List<GuoJiaBean> tingjueBeans = gson.fromJson(jsontingjue, type);
        for (int i = 0; i < tingjueBeans.size(); i++) {
            tingjuelist.add(tingjueBeans.get(i).getName());
        }
        List<GuoJiaBean> xingzhuangBeans = gson.fromJson(jsonxingzhuang, type);
        for (int i = 0; i < xingzhuangBeans.size(); i++) {
            xingzhuanglist.add(xingzhuangBeans.get(i).getName());
        }
        List<GuoJiaBean> secaiBeans = gson.fromJson(jsonsecai, type);
        for (int i = 0; i < secaiBeans.size(); i++) {
            secailist.add(secaiBeans.get(i).getName());
        }
        List<GuoJiaBean> chujueBeans = gson.fromJson(jsonchujue, type);
        for (int i = 0; i < chujueBeans.size(); i++) {
            chujuelist.add(chujueBeans.get(i).getName());
        }
        // The country array goes into grades, the list behind the rl_city_select row.
        List<GuoJiaBean> cityBeans = gson.fromJson(jsoncity, type);
        for (int i = 0; i < cityBeans.size(); i++) {
            grades.add(cityBeans.get(i).getName());
        }
        List<GuoJiaBean> caixiBeans = gson.fromJson(jsoncaixi, type);
        for (int i = 0; i < caixiBeans.size(); i++) {
            caixxilist.add(caixiBeans.get(i).getName());
        }
        List<GuoJiaBean> oneBeans = gson.fromJson(jsonone, type);
        for (int i = 0; i < oneBeans.size(); i++) {
            onelist.add(oneBeans.get(i).getName());
        }
        List<GuoJiaBean> weijueBeans = gson.fromJson(jsonweijue, type);
        for (int i = 0; i < weijueBeans.size(); i++) {
            weijuelist.add(weijueBeans.get(i).getName());
        }
        List<GuoJiaBean> xiujueBeans = gson.fromJson(jsonxiujue, type);
        for (int i = 0; i < xiujueBeans.size(); i++) {
            xiujuelist.add(xiujueBeans.get(i).getName());
        }
    }

    /**
     * ButterKnife routes clicks from the code button and the fourteen attribute rows here, and the
     * switch dispatches on the clicked view's id.
     */
    @OnClick({R.id.huoqubianma_btn, R.id.rl_jijie_select, R.id.rl_minzu_select, R.id.rl_xuezhe_select,
            R.id.rl_time_select, R.id.rl_tingjue_select, R.id.rl_xiujue_select, R.id.rl_secai_select,
            R.id.rl_chujue_select, R.id.rl_xingzhuang_select, R.id.rl_weijue_select, R.id.rl_one_select,
            R.id.rl_zhuke_select, R.id.rl_city_select, R.id.rl_caixi_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each option row builds a fresh picker from its list on every tap. Picking overwrites
            // that row's label with the full chosen entry, and the index is ignored because the
            // builder works from the label text.
            case R.id.rl_city_select:
                // Each picker gets identical settings: no cycling, divider line on, no shadow,
                // text size 22.
                OptionPicker picker = new OptionPicker(this, grades);
                picker.setCycleDisable(true);
                picker.setLineVisible(true);
                picker.setShadowVisible(false);
                picker.setTextSize(22);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Stores the whole "CODE-name" entry, for example "CHN-中国", so the builder
                        // can recover "CHN" later.
                        tvGradeSelect.setText(item);
                    }
                });
                picker.show();
                break;
            case R.id.rl_caixi_select:
                OptionPicker pickercaixi = new OptionPicker(this, caixxilist);
                pickercaixi.setCycleDisable(true);
                pickercaixi.setLineVisible(true);
                pickercaixi.setShadowVisible(false);
                pickercaixi.setTextSize(22);
                pickercaixi.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The stored entry keeps its bracketed three-digit code, which the builder
                        // reads back from this text.
                        tvCaixiSelect.setText(item);
                    }
                });
                pickercaixi.show();
                break;
            case R.id.rl_zhuke_select:
                // 主科 data is three levels deep, so it goes through the AddressPicker in
                // prepareData instead of an OptionPicker.
                prepareData();
                break;
            case R.id.rl_one_select:
                OptionPicker pickeronce = new OptionPicker(this, onelist);
                pickeronce.setCycleDisable(true);
                pickeronce.setLineVisible(true);
                pickeronce.setShadowVisible(false);
                pickeronce.setTextSize(22);
                pickeronce.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvOneSelect.setText(item);

                    }
                });
                pickeronce.show();

                break;
            case R.id.rl_weijue_select:
                // Uses weijuelist; the picked label, such as "咸鲜-01", supplies the two-digit taste
                // code.
                OptionPicker pickerweiday = new OptionPicker(this, weijuelist);
                pickerweiday.setCycleDisable(true);
                pickerweiday.setLineVisible(true);
                pickerweiday.setShadowVisible(false);
                pickerweiday.setTextSize(22);
                pickerweiday.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvWeijuSelect.setText(item);

                    }
                });
                pickerweiday.show();
                break;
            case R.id.rl_xiujue_select:
                // Uses xiujuelist; the label's last character becomes the one-digit smell code.
                OptionPicker pickerwxiujue = new OptionPicker(this, xiujuelist);
                pickerwxiujue.setCycleDisable(true);
                pickerwxiujue.setLineVisible(true);
                pickerwxiujue.setShadowVisible(false);
                pickerwxiujue.setTextSize(22);
                pickerwxiujue.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvXiujueSelect.setText(item);

                    }
                });
                pickerwxiujue.show();
                break;
            case R.id.rl_chujue_select:
                OptionPicker pickerchujue = new OptionPicker(this, chujuelist);
                pickerchujue.setCycleDisable(true);
                pickerchujue.setLineVisible(true);
                pickerchujue.setShadowVisible(false);
                pickerchujue.setTextSize(22);
                pickerchujue.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvChujueSelect.setText(item);

                    }
                });
                pickerchujue.show();
                break;
            case R.id.rl_secai_select:
                // Uses secailist; the label's last character becomes the one-digit colour code.
                OptionPicker pickersecai = new OptionPicker(this, secailist);
                pickersecai.setCycleDisable(true);
                pickersecai.setLineVisible(true);
                pickersecai.setShadowVisible(false);
                pickersecai.setTextSize(22);
                pickersecai.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvSecaiSelect.setText(item);

                    }
                });
                pickersecai.show();
                break;
            case R.id.rl_xingzhuang_select:
                OptionPicker pickerxingzhuang = new OptionPicker(this, xingzhuanglist);
                pickerxingzhuang.setCycleDisable(true);
                pickerxingzhuang.setLineVisible(true);
                pickerxingzhuang.setShadowVisible(false);
                pickerxingzhuang.setTextSize(22);
                pickerxingzhuang.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvXingzhuangSelect.setText(item);

                    }
                });
                pickerxingzhuang.show();
                break;
            case R.id.rl_tingjue_select:
                OptionPicker pickertingjue = new OptionPicker(this, tingjuelist);
                pickertingjue.setCycleDisable(true);
                pickertingjue.setLineVisible(true);
                pickertingjue.setShadowVisible(false);
                pickertingjue.setTextSize(22);
                pickertingjue.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvTingjueSelect.setText(item);

                    }
                });
                pickertingjue.show();
                break;
            case R.id.rl_time_select:
                // Uses timelist; only the final digit of the long period label is used later.
                OptionPicker pickertime = new OptionPicker(this, timelist);
                pickertime.setCycleDisable(true);
                pickertime.setLineVisible(true);
                pickertime.setShadowVisible(false);
                pickertime.setTextSize(22);
                pickertime.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvTimeSelect.setText(item);

                    }
                });
                pickertime.show();
                break;
            case R.id.rl_xuezhe_select:
                // The xuezhe row is backed by shizhelist.
                OptionPicker pickerxuezhe = new OptionPicker(this, shizhelist);
                pickerxuezhe.setCycleDisable(true);
                pickerxuezhe.setLineVisible(true);
                pickerxuezhe.setShadowVisible(false);
                pickerxuezhe.setTextSize(22);
                pickerxuezhe.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvXuezheSelect.setText(item);

                    }
                });
                pickerxuezhe.show();
                break;
            case R.id.rl_minzu_select:
                OptionPicker pickerminzu = new OptionPicker(this, minzulist);
                pickerminzu.setCycleDisable(true);
                pickerminzu.setLineVisible(true);
                pickerminzu.setShadowVisible(false);
                pickerminzu.setTextSize(22);
                pickerminzu.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvMinzuSelect.setText(item);

                    }
                });
                pickerminzu.show();
                break;
            case R.id.rl_jijie_select:
                // Uses jijielist; "全年-0" would contribute "0".
                OptionPicker pickerjijie = new OptionPicker(this, jijielist);
                pickerjijie.setCycleDisable(true);
                pickerjijie.setLineVisible(true);
                pickerjijie.setShadowVisible(false);
                pickerjijie.setTextSize(22);
                pickerjijie.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvJijieSelect.setText(item);

                    }
                });
                pickerjijie.show();
                break;
            // Checks run in row order, and the first empty label shows a tip and returns before
            // any slicing. This matters because the substring calls below assume each label holds
            // a picked entry and would throw on empty text.
            case R.id.huoqubianma_btn:
                if (tvGradeSelect.getText().equals("")){

                    Tip.showTip(this, "国际地区不可为空！");
                    return;
                }
                if (tvCaixiSelect.getText().equals("")){

                    Tip.showTip(this, "菜系不可为空！");
                    return;
                }
                // A non-empty 主科 label means the prepareData callback ran, and that callback sets
                // caixiid in the same step.
                if (ivZhukeSelect.getText().equals("")){

                    Tip.showTip(this, "主科不可为空！");
                    return;
                }
                if (tvOneSelect.getText().equals("")){

                    Tip.showTip(this, "烹饪技法不可为空！");
                    return;
                }
                if (tvWeijuSelect.getText().equals("")){

                    Tip.showTip(this, "味觉不可为空！");
                    return;
                }
                if (tvXiujueSelect.getText().equals("")){

                    Tip.showTip(this, "嗅觉不可为空！");
                    return;
                }
                if (tvChujueSelect.getText().equals("")){

                    Tip.showTip(this, "触觉不可为空！");
                    return;
                }
                if (tvSecaiSelect.getText().equals("")){

                    Tip.showTip(this, "视觉色彩不可为空！");
                    return;
                }
                if (tvXingzhuangSelect.getText().equals("")){

                    Tip.showTip(this, "视觉形状不可为空！");
                    return;
                }
                if (tvTimeSelect.getText().equals("")){

                    Tip.showTip(this, "时间不可为空！");
                    return;
                }
                if (tvTingjueSelect.getText().equals("")){

                    Tip.showTip(this, "听觉不可为空！");
                    return;
                }
                if (tvXuezheSelect.getText().equals("")){

                    Tip.showTip(this, "食者不可为空！");
                    return;
                }
                if (tvMinzuSelect.getText().equals("")){

                    Tip.showTip(this, "民族不可为空！");
                    return;
                }
                if (tvJijieSelect.getText().equals("")){

                    Tip.showTip(this, "季节不可为空！");
                    return;
                }
                // Each label is read back as a String; from here on the code depends only on the
                // text's layout, not on the picker index.
                String tvGrade = tvGradeSelect.getText().toString();

                String tvcaixi = tvCaixiSelect.getText().toString();

                String tvone = tvOneSelect.getText().toString();

                String tvweiday = tvWeijuSelect.getText().toString();

                String tvxiujue = tvXiujueSelect.getText().toString();

                String tvchujue = tvChujueSelect.getText().toString();

                String tvsecai = tvSecaiSelect.getText().toString();

                String tvxingzhuang = tvXingzhuangSelect.getText().toString();

                String tvtingjue = tvTingjueSelect.getText().toString();

                String tvtime = tvTimeSelect.getText().toString();

                String tvxuezhe = tvXuezheSelect.getText().toString();

                String tvminzu = tvMinzuSelect.getText().toString();

                String tvjijie = tvJijieSelect.getText().toString();

                // Keeps the text before the first hyphen, for example "CHN-中国" gives "CHN"; every
                // entry in jsoncity has a hyphen, so indexOf does not return -1 here.
                String gradestr = tvGrade.substring(0, tvGrade.indexOf("-"));

                // the cuisine code is the three digits inside the full-width brackets
                int start = tvcaixi.indexOf("（");
                // start points at the full-width opening bracket, so cxstr begins with it, for
                // example "（110）"; substring(1, 4) then skips the bracket and keeps "110".
                String cxstr = tvcaixi.substring(start);
                String caixistr = cxstr.substring(1, 4);

                // Last two characters of the technique label: "无热工艺-拌-11" gives "11".
                String olstr = tvone.substring(tvone.length() - 2, tvone.length());

                // Last two characters: "咸鲜-01" gives "01".
                String wdstr = tvweiday.substring(tvweiday.length() - 2, tvweiday.length());

                // Last character: "香-1" gives "1".
                String xjstr = tvxiujue.substring(tvxiujue.length() - 1, tvxiujue.length());

                // Last two characters: "酥脆-01" gives "01".
                String cjstr = tvchujue.substring(tvchujue.length() - 2, tvchujue.length());

                // Last character: "白色-1" gives "1".
                String schstr = tvsecai.substring(tvsecai.length() - 1, tvsecai.length());

                // Last character: "整-0" gives "0".
                String xzstr = tvxingzhuang.substring(tvxingzhuang.length() - 1, tvxingzhuang.length());

                // Last character: "口腔外声音-1" gives "1".
                String tjstr = tvtingjue.substring(tvtingjue.length() - 1, tvtingjue.length());

                // Last character of the period label, for example "1" for the first entry.
                String timestr = tvtime.substring(tvtime.length() - 1, tvtime.length());

                // Last character of the 食者 label: "宫廷-1" gives "1".
                String xzstr1 = tvxuezhe.substring(tvxuezhe.length() - 1, tvxuezhe.length());

                // Last two characters: "汉族-01" gives "01".
                String mzstr = tvminzu.substring(tvminzu.length() - 2, tvminzu.length());

                // Last character: "全年-0" gives "0".
                String jjstr = tvjijie.substring(tvjijie.length() - 1, tvjijie.length());

                // Piece order is fixed, and it puts the 听觉 digit before the time digit even though
                // the checks above test time first. With the first entry of every list the result
                // is "CHN" + "110" + caixiid + "110110110111010": fifteen digits after the id,
                // from 11, 01, 1, 01, 1, 0, 1, 1, 1, 01 and 0.
                biahao = gradestr + caixistr + caixiid + olstr + wdstr + xjstr + cjstr + schstr + xzstr + tjstr + timestr + xzstr1 + mzstr + jjstr;

                // The code is shown to the user and also kept in biahao for the 下一步 button.
                showphonedialog(biahao);

                break;
        }
    }
    //获取编号的dialog
    private void showphonedialog(String phone) {
        // Reuses the dialog_artist layout: the price view shows the code, the buy view becomes 下一步
        // and the finish view becomes 再想想. The parameter carries the generated code despite its
        // name. Text set after show() still appears because these are the views inside the dialog.
        // Clicks on these views go to onClick, where the buy and finish views have cases.
        View view = getLayoutInflater().inflate(R.layout.dialog_artist, null);
        mMyDialog = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        // Cancelable, so a back press or an outside tap can close it without either button.
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        TextView tip = (TextView) view.findViewById(R.id.tip);
        TextView artist_detail_dialog_price = (TextView) view.findViewById(R.id.artist_detail_dialog_price);
        TextView artist_detail_dialog_finish = (TextView) view.findViewById(R.id.artist_detail_dialog_finish);
        TextView artist_detail_dialog_buy = (TextView) view.findViewById(R.id.artist_detail_dialog_buy);
        artist_detail_dialog_price.setOnClickListener(this);
        tip.setText("您的编号已生成: ");
        artist_detail_dialog_buy.setText("下一步");
        artist_detail_dialog_buy.setTextColor(getResources().getColor(R.color.black));
        tip.setTextColor(getResources().getColor(R.color.black));
        artist_detail_dialog_finish.setText("再想想");
        artist_detail_dialog_price.setText(phone);
        artist_detail_dialog_finish.setOnClickListener(this);
        artist_detail_dialog_buy.setOnClickListener(this);
    }

    /**
     * Re-reads the asset file zhonglei.json on every tap, parses it into a Province array and
     * copies that into the ArrayList that AddressPicker takes. setHideProvince(false) keeps the
     * first level visible, so the user picks all three levels.
     */
    public void prepareData() {
        try {
            ArrayList<Province> data = new ArrayList<>();
            String json = ConvertUtils.toString(getAssets().open("zhonglei.json"));
            Gson gson = new Gson();
            Province[] s = gson.fromJson(json, Province[].class);

            for (int i = 0; i < s.length; i++) {
                data.add(s[i]);
            }
            AddressPicker picker = new AddressPicker(this, data);
            picker.setHideProvince(false);
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // The label joins the three names with spaces; the builder only checks that
                    // this text is non-empty and takes its code from caixiid, never from the
                    // names.
                    ivZhukeSelect.setText(province.getName() + " " + city.getName() + " " + county.getName());

                    // Builds caixiid from the three picked ids with +; this is the part placed
                    // between the cuisine digits and the technique digits in the final code.
                    caixiid = province.getId() + city.getId() + county.getId();
                }
            });
            picker.show();
        } catch (Exception e) {

        }

    }

    /**
     * Handles the dialog buttons: 再想想 only dismisses, so the user can change picks and build
     * again, and 下一步 starts CaipuStepOneActivity with the code under the extra key "bianhao" and
     * then dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.artist_detail_dialog_finish:
                mMyDialog.dismiss();
                break;
            case R.id.artist_detail_dialog_buy:
                Intent mintent = new Intent(this, CaipuStepOneActivity.class);
                mintent.putExtra("bianhao",biahao);
                startActivity(mintent);
                mMyDialog.dismiss();
                break;
        }
    }


}
