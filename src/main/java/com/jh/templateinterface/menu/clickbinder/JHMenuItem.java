/*
 * Serializable data holder for one menu entry. It carries the title and icon, the launch target
 * (package, activity, invoke class, constructor, URL), the place in the hierarchy (parent id,
 * parent flag, string level and integer menu level), display styling, badge state, and free-form
 * extra values in a string map. Apart from toString, its methods simply get or set one field each,
 * with no validation and no link between fields. ShowTitleLine starts true, turnViewType starts at
 * 1 and customValues starts as an empty HashMap; the other fields start as null, zero or false.
 */
package com.jh.templateinterface.menu.clickbinder;

import com.jh.templateinterface.model.SideiItemDto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 菜单实体
 */
public class JHMenuItem implements Serializable {

	public static final String SUBMENU = "submenu";
	
	/**
	 * A fixed serialVersionUID keeps serialized items readable while it stays the same. Changing
	 * it makes previously serialized objects fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 8138483185091211561L;
	private String invokeClassName;
	/** 图标 **/
	private String icon;
	private String textBackground;
	/**
	 * Starts true, so a newly built item shows its title line until setShowTitleLine(false) is
	 * called.
	 */
	private boolean ShowTitleLine = true;
	private String hascontent;
	private String business;
	//是否有红点
	private boolean redpoint;
	private String modular;
	private String authority;
	private String navigateNote;
	
	/**
	 * 菜单级别
	 */
	private String level;
	private  String  iconum; // 轮询使用的图标编号
	/**
	 * 菜单标题
	 */
	private String name;
	private boolean isNewsCancel;
	/**
	 * 包名称
	 */
	private String Package;
	private String invokeActivity;
	/**
	 * 菜单Id
	 */
	private String id;
	private String URL;

	private String constructor;

	private boolean isUpdate;
	
	public boolean isUpdate() {
		return isUpdate;
	}

	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}
	
	private String msgType;

	
	

	public String getModular() {
		return modular;
	}

	public void setModular(String modular) {
		this.modular = modular;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
	/**
	 * With the field named isNewsCancel, the JavaBeans accessors isNewsCancel/setNewsCancel expose
	 * the property as newsCancel. isMenuCancel and isUpdate follow the same pattern.
	 */
	public boolean isNewsCancel() {
		return isNewsCancel;
	}

	public void setNewsCancel(boolean isNewsCancel) {
		this.isNewsCancel = isNewsCancel;
	}
	
	
	public boolean isMenuCancel() {
		return isMenuCancel;
	}

	public void setMenuCancel(boolean isMenuCancel) {
		this.isMenuCancel = isMenuCancel;
	}

	private boolean isMenuCancel;
	public String getTextSize() {
		return textSize;
	}

	public void setTextSize(String textSize) {
		this.textSize = textSize;
	}

	private String textSize;
	
	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	private String textColor;
	
	private int appnum;
	private String relationId;
	/**
	 * 菜单类型
	 */
	private String type;
	/**
	 * 副菜单
	 */
	private List<SideiItemDto> sideiItemDtos;
	/**
	 *是否存在子菜单
	 */
	private int parentflag;
	/**
	 * The unread count is kept apart from redpoint. Setting a count here does not change redpoint,
	 * and the reverse is also true.
	 */
	private int noReadCount;
	/**
	 *父菜单Id
	 */
	private String parentid;
	private String iconUrl;
	private String extended;
	
	
	private String localUrl;
	
	/**
	 * This integer level is independent of the String level field, so setting one does not update
	 * the other.
	 */
	private int menuLevel;
	private String moreentry;

	private int order;
	/**
	 * Starting with an empty map means getCustomValues returns a map until setCustomValues(null)
	 * is called. The getter hands out this same instance, so a caller's put changes this item
	 * directly.
	 */
	private HashMap<String, String> customValues = new HashMap<String, String>();
	
	/**
	 * 是否默认加载
	 */
	private boolean DefaultLoad;
	
	/**
	 * Defaults to 1 rather than 0, so an item that never calls setTurnViewType still reports 1.
	 */
	private int turnViewType = 1;
	
	public HashMap<String, String> getCustomValues() {
		return customValues;
	}

	/**
	 * The caller's map is stored by reference, not copied, so later changes to it show through the
	 * getter.
	 */
	public void setCustomValues(HashMap<String, String> customValues) {
		this.customValues = customValues;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}


	public String getMoreentry() {
		return moreentry;
	}

	public void setMoreentry(String moreentry) {
		this.moreentry = moreentry;
	}
	
	/**
	 * The field is capitalized, but these accessors expose it as the bean property defaultLoad.
	 */
	public boolean isDefaultLoad() {
        return DefaultLoad;
    }

    public void setDefaultLoad(boolean defaultLoad) {
        DefaultLoad = defaultLoad;
    }
	
	public String getInvokeClassName() {
		return invokeClassName;
	}

	public void setInvokeClassName(String invokeClassName) {
		this.invokeClassName = invokeClassName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInvokeActivity() {
		return invokeActivity;
	}

	public void setInvokeActivity(String invokeActivity) {
		this.invokeActivity = invokeActivity;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getConstructor() {
		return constructor;
	}

	public void setConstructor(String constructor) {
		this.constructor = constructor;
	}

	/**
	 * Only nine fields are printed: invokeClassName, icon, name, constructor, invokeActivity, id,
	 * URL, moreentry and order. Two items that differ only in, say, level, type or parentid print
	 * the same text.
	 */
	@Override
	public String toString() {
		return "JHMenuItem [invokeClassName=" + invokeClassName + ", icon="
				+ icon + ", name=" + name + ", constructor=" + constructor
				+ ", invokeActivity=" + invokeActivity + ", id=" + id
				+ ", URL=" + URL + ", moreentry=" + moreentry + ", order="
				+ order + "]";
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}
	public int getMenuLevel() {
		return menuLevel;
	}
	public void setMenuLevel(int menuLevel) {
		this.menuLevel = menuLevel;
	}
	public String getIconum() {
		return iconum;
	}
	public void setIconum(String iconum) {
		this.iconum = iconum;
	}
	public String getRelationId() {
		return relationId;
	}

	public void setRelationId(String relationId) {
		this.relationId = relationId;
	}
	public int getAppnum() {
		return appnum;
	}
	public void setAppnum(int appnum) {
		this.appnum = appnum;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public List<SideiItemDto> getSideiItemDtos() {
		return sideiItemDtos;
	}

	/**
	 * The caller's list is stored by reference, so later additions to it appear in
	 * getSideiItemDtos.
	 */
	public void setSideiItemDtos(List<SideiItemDto> sideiItemDtos) {
		this.sideiItemDtos = sideiItemDtos;
	}

	public String getExtended() {
		return extended;
	}

	public void setExtended(String extended) {
		this.extended = extended;
	}

	public boolean isRedpoint() {
		return redpoint;
	}

	public void setRedpoint(boolean redpoint) {
		this.redpoint = redpoint;
	}

	public int getNoReadCount() {
		return noReadCount;
	}

	public void setNoReadCount(int noReadCount) {
		this.noReadCount = noReadCount;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getHascontent() {
		return hascontent;
	}

	public void setHascontent(String hascontent) {
		this.hascontent = hascontent;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getAuthority() {
		return authority;
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}

	public String getNavigateNote() {
		return navigateNote;
	}

	public void setNavigateNote(String navigateNote) {
		this.navigateNote = navigateNote;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public int getParentflag() {
		return parentflag;
	}

	public void setParentflag(int parentflag) {
		this.parentflag = parentflag;
	}

	public String getPackage() {
		return Package;
	}

	public void setPackage(String packageName) {
		Package = packageName;
	}

	public int getTurnViewType() {
		return turnViewType;
	}

	public void setTurnViewType(int turnViewType) {
		this.turnViewType = turnViewType;
	}

	public String getTextBackground() {
		return textBackground;
	}

	/**
	 * As with DefaultLoad, the capitalized field ShowTitleLine is exposed as the bean property
	 * showTitleLine.
	 */
	public boolean isShowTitleLine() {
		return ShowTitleLine;
	}

	public void setShowTitleLine(boolean showTitleLine) {
		ShowTitleLine = showTitleLine;
	}

	public void setTextBackground(String textBackground) {
		this.textBackground = textBackground;
	}
}
