/*
 * Holds the string codes that data-collection calls pass to name a screen or a user action, plus
 * two plain names, TABLE_SERVER and SERVICE_SERVER, that are not codes. Every field is a static
 * final String set from a literal, so Java treats each one as a compile-time constant and copies
 * its value into every class that uses it; changing a value means rebuilding those classes. Many
 * codes repeat across constants (HOME_PAGER and CUSTOMIZED_NEWS_IOS are both "0x0003"), so a value
 * alone cannot tell which constant sent it. DiscoveryFragment passes MENUITEM_CLICK to
 * DataCollectManager together with a menu item id.
 */
package com.pelmedor.commonlib.collectdata;

/**
 * 数据采集的操作常量
 *
 */
public class CollectDataContacts {
	/**
	 * No other constant in the class uses this string.
	 */
	public static final String PHONE_CALL = "0x0020";

	/**
	 * Same string as MENUITEM_CLICK, which DiscoveryFragment records when a two-stage menu item is
	 * opened.
	 */
	public static final String SEARCH_PAGER = "0x0007";

	// 用户登录出现在登录界面
	public static final String LOGIN_PAGER = "0x0019";

	/**
	 * 用户分享至操作界面
	 */
	// sina微博分享
	public static final String SINAWB_SHARE = "0x0025a";

	// tt 微博分享
	public static final String TTWB_SHARE = "0x0025b";

	// qq 微博分享
	public static final String QQ_SHARE = "0x0025c";

	// 微信分享
	public static final String WX_SHARE = "0x0025d";
	/**
	 * The share codes from SINAWB_SHARE to OTHER_SHARE keep the same stem and differ only in their
	 * last letter, which runs from a to g; a new channel needs a letter not yet used.
	 */
	public static final String WXFRIEND_SHARE = "0x0025e";

	/**
	 * Share code with the letter f.
	 */
	public static final String MMS_SHARE = "0x0025f";

	/**
	 * Share code with the letter g, the last one in the run.
	 */
	public static final String OTHER_SHARE = "0x0025g";

	/**
	 * 用户进入App的时的界面
	 */
	public static final String START_PAGER = "0x0018";

	/**
	 * 用户查看关于页
	 */
	public static final String ABOUT_PAGER = "0x0012";

	// 应用分享界面
	public static final String APPSHARE_PAGER = "0x0010";

	// 客户端自定义频道用户点击首页新闻列表Item事件
	public static final String CUSTOMIZED_NEWS_ANDROID = "0x0002";

	// 客户端自定义频道用户点击首页新闻列表Item事件
	public static final String CUSTOMIZED_NEWS_IOS = "0x0003";

	// 进入首页
	public static final String HOME_PAGER = "0x0003";

	// 主页用户点击广告栏中的新闻Item事件
	public static final String ADSITEM_CLICK = "0x0008";

	// 轮换广告参与事件、频道二级列表广告参与事件
	public static final String LEVEL2_ADSITEM_CLICK = "0x0035";

	// 主页用户点击个人中心账号事件
	public static final String MINE_PAGER = "0x0008";

	// 主页用户点击搜索事件
	public static final String SEARCH_ENTRANCE_OPER = "0x004a";

	// 主页用户点击发表新闻入口事件
	public static final String PUBLISHENTRANCE_CLICK = "0x0011";

	// 用户个人分享点击事件
	public static final String PERSONALSHARE_CLICK = "0x0041";

	// 主页新闻轮换区广告点击事件
	public static final String TURN_ADSITEM_CLICK = "0x0036";

	// 主页用户滑动新闻列表后点击“栏目置顶”
	public static final String COLUMNLEVEL1_CLICK = "0x0006";

	// 主页用户滑动新闻列表后点击“付费频道”
	public static final String COLUMNLEVEL2_SWITCH = "0x0009";

	// 频道二级列表用户点击新闻列表Item事件
	public static final String NEWSITEM_CLICK = "0x0010";

	// 频道二级列表用户点击频道订阅事件
	public static final String COLUMNLIST_LEVEL2 = "0x0004";

	// 专属栏目新闻列表的新闻列表Item点击事件。
	public static final String MENUITEM_CLICK = "0x0007";

	// 专属栏目--eb栏目快捷菜单点击事件
	public static final String QUICK_MENU_CLICK = "0x0040";

	// 进入某一个新闻详情内容展示界面
	public static final String NEWS_CONTENT = "0x0005";

	/**
	 * This string is used by no other constant here.
	 */
	public static final String AUTHOR_LOOK = "0x0029";

	// 退出某一个新闻详情内容展示界面
	public static final String EXIT_OPER = "0x0005";

	// 用户进入我的账户入口事件
	public static final String ENTRANCE_OPER = "0x0004";

	// 进入我的界面
	public static final String PERSONAL_PAGER = "0x0009";

	// 用户点击图文专辑链接之后或进入大图后退出之前针对大图的操作行为
	public static final String LARGEIMG_LOOK = "0x0016";

	// 意见反馈
	public static final String FEEDBACK_PAGER = "0x0013";

	// 机构信息界面
	public static final String ORGINFO_PAGER = "0x0014";

	// 发表界面
	public static final String PUBLISH_PAGER = "0x0015";

	/**
	 * Same string as VIDEO_PLAY just below.
	 */
	public static final String EBSHOP_HOME_PAGER = "0x0017";

	// 界面操作事件action
	public static final String VIDEO_PLAY = "0x0017";
	// 音频播放
	public static final String AUDIO_PALY = "0x0018";
	// 10在拍照
	public static final String IMAGE_INSERT = "0x0030";
	// 11录音
	public static final String AUDIO_INSERT = "0x0031";
	// 12视频拍照
	public static final String VIDEO_INSERT = "0x0032";
	// 13插入标签
	public static final String TAG_INSERT = "0x0033";
	// 14在保存
	public static final String PUBLISH_OPER = "0x0034";

	// 界面点击事件action
	public static final String LARGEIMG_CLICK = "0x0023";

	/**
	 * The click codes from here to REPORT_OPER belong to the click-event group under the heading
	 * above.
	 */
	public static final String IMAGE_SAVE = "0x0024";

	/**
	 * Same group as IMAGE_SAVE; its string is not reused elsewhere.
	 */
	public static final String HYPERLINK_CLICK = "0x0021";

	/**
	 * Same group; its string is not reused elsewhere.
	 */
	public static final String HYPERLINK_COPY = "0x0027";

	/**
	 * Last code of the click group.
	 */
	public static final String REPORT_OPER = "0x0028";

	// 主页用户点击收藏事件
	public static final String COLLECT_OPER = "0x0012";

	// 主页用户点击设置事件
	public static final String SETTING_PAGER = "0x0011";

	// 搜索结果页面事件
	public static final String SEARCH_RESULT_PAGER = "0x019a";

	// 用户回复事件
	public static final String REPLY_OPER = "0x0014";

	// 评论列表
	public static final String COMMENT_LIST = "0x0006";

	// 二级评论事件
	public static final String COMMENT_OPER = "0x0013";

	// 关注点赞
	public static final String PRAISE_OPER = "0x0015";
	// 关注踩
	public static final String STEP_OPER = "0x0016";

	// 标签点击事件
	public static final String TAG_OPER = "0x0019";
	// 字体操作事件
	public static final String FONTS_OPER = "0x0026";
	// 联系我们
	public static final String CONTACT_OPER = "0x0022";

	/**
	 * A plain name in the shape of an identifier, not a hex-style action code; nothing in this
	 * class links it to particular codes.
	 */
	public static final String TABLE_SERVER = "newsaction";

	/**
	 * A plain name like TABLE_SERVER, not an action code.
	 */
	public static final String SERVICE_SERVER = "sellingservice";

	 // 商品点击事件（产品点击事件）
	public static final String CLICK_GOODS_OPER = "0x037a";

	// 第三方鉴权的登录
	public static final String THIRDLOGIN_OPERATE = "0x0037";

	/**
	 * 客户端自定义频道用户搜索操作
	 */
	public static final String CUSTOMIZED_SEARCH_ANDROID = "0x006a";

}
