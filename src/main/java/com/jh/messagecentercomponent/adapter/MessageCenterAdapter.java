/*
 * Backs a message-center list view with a mutable list of BusinessGroupMessageDTO rows, drawing
 * each row's avatar, name, preview text, time and new-message marker. Callers must supply the list
 * through setMessages before the view asks for a count. Every mutation method edits that list in
 * place, then re-sorts it by the DTO's natural order before notifying the view. Preview text that
 * holds bracket codes is converted by a background task, which caches the result on the DTO and
 * posts SPANNABLE_OK to mHandler; the handler redraws the list so the next getView picks up the
 * cached text.
 */
package com.jh.messagecentercomponent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.ImageFactory;
import com.jh.common.image.ImageLoader;
import com.jh.exception.JHException;
import com.jh.messagecentercomponent.database.BusinessGroupRedPointDBHelper;
import com.jh.messagecentercomponent.model.BusinessGroupMessageDTO;
import com.jh.messagecentercomponent.model.BusinessGroupRedPointDTO;
import com.jh.messagecentercomponent.utils.FaceConversionUtil;
import com.jh.messagecentercomponentinterface.model.BaseMessageItem;
import com.jh.utils.DateUtil;
import com.pelmedor.commonlib.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterAdapter extends BaseAdapter {
	private Context context;
	public static final int SPANNABLE_OK = 0x111;
	/**
	 * Bound to the looper of the thread that builds the adapter, so the worker's notification is
	 * handled on that thread rather than on the worker.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SPANNABLE_OK:
				notifyDataSetChanged();
				break;
			}
		};
	};
	public MessageCenterAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Shared by reference: getMessages returns this same list, and the notify methods mutate it
	 * directly, so outside edits show on the next redraw.
	 */
	private List<BusinessGroupMessageDTO> messages;

	public List<BusinessGroupMessageDTO> getMessages() {
		return messages;
	}

	public void setMessages(List<BusinessGroupMessageDTO> messages) {
		this.messages = messages;
	}

	@Override
	public int getCount() {
		// Requires setMessages to have supplied a non-null list first.
		return messages.size();
	}

	/**
	 * 刷新消息列表
	 */
	public void notifyData() {
		// 排序
		Collections.sort(messages);
		notifyDataSetChanged();
	}

	/**
	 * 更新聊天消息列表数据
	 */
	public void notifyAddChatData(BusinessGroupMessageDTO messageDTO, int position) {
		// A position of -1 appends; any other value replaces the row at that index and must be
		// within bounds. Either way the list is re-sorted afterwards, so the row may not stay
		// where it was put.
		if (position == -1) {
			messages.add(messageDTO);
		} else {
			messages.set(position, messageDTO);
		}
		notifyData();
	}

	/**
	 * 聊天消息列表
	 */
	public void notifyAddChatData(List<BusinessGroupMessageDTO> newMessages) {
		// The list is cleared even when newMessages is null, which leaves it empty.
		messages.clear();
		if (newMessages != null) {
			messages.addAll(newMessages);
		}
		notifyData();
	}

	/**
	 * 删除消息列表
	 */
	public void notifyDelData(BusinessGroupMessageDTO mBusinessGroupDto) {
		messages.remove(mBusinessGroupDto);
		notifyData();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids follow the position, so they change whenever a sort moves rows.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are recycled: a new view gets its child lookups cached in a Holder tag, and a
		// reused one reads them back, so each field below must be set on every call or a previous
		// row's values remain.
		Holder holder = null;
		BusinessGroupMessageDTO mBusinessGroupDto = messages.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.message_center_item, null);
			holder = new Holder();
			holder.headView = (ImageView) convertView.findViewById(R.id.message_center_head);
			holder.messageName = (TextView) convertView.findViewById(R.id.message_center_message_name);
			holder.messageContent = (TextView) convertView.findViewById(R.id.message_center_message);
			holder.messageTime = (TextView) convertView.findViewById(R.id.message_center_date);
			holder.unReadCount = (TextView) convertView.findViewById(R.id.message_center_head_unread_count);
			holder.newMessageTip = (ImageView) convertView.findViewById(R.id.message_center_head_new_message);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		if (mBusinessGroupDto != null) {
			if (mBusinessGroupDto.isTop()) {
				convertView.setBackgroundResource(R.drawable.mc_selector_message_item_top);
			} else {
				convertView.setBackgroundResource(R.drawable.message_item_bg);
			}

			// A local bitmap path is tried first; if loading it throws, or no path is set, the
			// avatar falls back to the image loader with the remote head and the default resource
			// id.
			if (!TextUtils.isEmpty(mBusinessGroupDto.getMessageBitmapHead())) {
				Bitmap bm;
				try {
					bm = ImageFactory.getBitmapByPath(mBusinessGroupDto.getMessageBitmapHead());
					holder.headView.setImageBitmap(bm);
				} catch (JHException e) {
					ImageLoader.getInstance(context).load1(holder.headView, mBusinessGroupDto.getMessageHead(),
							mBusinessGroupDto.getDefaultId());
				}
			} else {
				ImageLoader.getInstance(context).load1(holder.headView, mBusinessGroupDto.getMessageHead(),
						mBusinessGroupDto.getDefaultId());
			}

			// 从消息内容中解析出的文本，也用于推断消息名
			String inTaoName = null;
			int messageType = mBusinessGroupDto.getMessageType();
			
			String content = null;

			// Types 2, 3, 5, 6, 7, 8 and 9 show a fixed bracketed label; every other type shows
			// text derived from the content itself.
			if (messageType == 2) {
				// 语音

				holder.messageContent.setText("[语音]");

			} else if (messageType == 3) {
				// 图片
				holder.messageContent.setText("[图片]");

			} else if (messageType == 5) {
				// 名片
				holder.messageContent.setText("[名片]");
			} else if (messageType == 6) {
				// 视频
				holder.messageContent.setText("[视频]");

			} else if (messageType == 8) {
				// 位置
				holder.messageContent.setText("[位置]");

			} else if (messageType == 7) {
				// 链接
				holder.messageContent.setText("[链接]");

			} else if (messageType == 9) {
				// 图文混合
				holder.messageContent.setText("[图文]");

			} else {

				content = mBusinessGroupDto.getMessageContent();
				// Content counts as plain when it lacks either bracket; for example "see [here"
				// has no ']' and is shown as is, while "hi [x]" goes to expression conversion.
				boolean noFaceCode = content != null && (!content.contains("[") || !content.contains("]"));
				if (noFaceCode) {
					// Text containing jsonObject is parsed as a whole and its body field shown; if
					// parsing fails, inTaoName stays null and the preview is set to null.
					boolean isJsonMessage = content != null && content.contains("jsonObject");

					if (isJsonMessage) {
						try {
							JSONObject jsonObject = new JSONObject(content);

							inTaoName = jsonObject.getString("body");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						holder.messageContent.setText(inTaoName);

					} else {
						// File messages are recognised by both totalsize and fileTypes appearing
						// in the text; the parsed fileName is shown after the document label.
						boolean isFileMessage = content != null && content.contains("totalsize") && content.contains("fileTypes");

						if (isFileMessage) {
							try {
								JSONObject jsonObject = new JSONObject(content);
								inTaoName = jsonObject.getString("fileName");
							} catch (JSONException e) {
								e.printStackTrace();
							}

							holder.messageContent.setText("[文档]" + inTaoName);

						} else {
							holder.messageContent.setText(content);
						}

					}
				} else {
					// 如果表情字符串已转化后取出直接使用
					if (mBusinessGroupDto.getSpannableString() == null) {
						// 转换完成前先显示原文
						holder.messageContent.setText(content);
						// 新起线程去转换表情字符串
						toSpannableString(mBusinessGroupDto);
					} else {
						holder.messageContent.setText(mBusinessGroupDto.getSpannableString());
					}
				}
			}
			// 设置对应的信息
			holder.messageName.setText(mBusinessGroupDto.getMessageName());
			// When the DTO has no name, or holds the placeholder name, the sender is taken from
			// the text before the first full-width colon in inTaoName: "A：hello" yields "A", while
			// "：hello" yields an empty first part and falls back to the placeholder. If inTaoName
			// is empty, the name set just above stays.
			if (TextUtils.isEmpty(mBusinessGroupDto.getMessageName())) {
				if (!TextUtils.isEmpty(inTaoName)) {
					String[] inNames = inTaoName.split("：");
					String name = inNames[0];
					if (!TextUtils.isEmpty(name))
						holder.messageName.setText(name);
					else
						holder.messageName.setText("佚名");
				}
			} else if (mBusinessGroupDto.getMessageName().equals("佚名")) {
				if (!TextUtils.isEmpty(inTaoName)) {
					String[] inNames = inTaoName.split("：");
					String name = inNames[0];
					if (!TextUtils.isEmpty(name))
						holder.messageName.setText(name);
					else
						holder.messageName.setText("佚名");
				}

			} else {
				holder.messageName.setText(mBusinessGroupDto.getMessageName());
			}

			// 系统消息微信头像默认
			if (mBusinessGroupDto.getMessageId().equals("wx")) {
				// Set after the avatar load above, so this resource wins for the wx id.
				holder.headView.setImageResource(R.drawable.default_jcmsg_system);
			}

			// The message time is used as milliseconds since the epoch.
			holder.messageTime.setText(DateUtil.formatDateTime(new Date(mBusinessGroupDto.getMessageTime())));

			// The unread count is hidden on every row; only the new-message marker follows the
			// stored red-point record for this user and message id, shown when its read status
			// equals 1 and hidden when no record exists.
			holder.unReadCount.setVisibility(View.GONE);
			BusinessGroupRedPointDTO mBusinessGroupRedPointDTO = BusinessGroupRedPointDBHelper.getInstance(context).queryBusinessGroupRedPoints(
					mBusinessGroupDto.getLoginUserId(), mBusinessGroupDto.getMessageId());
			if (mBusinessGroupRedPointDTO != null&&mBusinessGroupRedPointDTO.getReadStatus() == 1) {
				holder.newMessageTip.setVisibility(View.VISIBLE);
			} else {
				holder.newMessageTip.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * 转为表情字符串
	 */

	private void toSpannableString(final BusinessGroupMessageDTO businessDto) {

		// Runs on the shared executor; the DTO is written from that worker thread, and the handler
		// message then asks the list to redraw.
		ConcurrenceExcutor.getInstance().appendTask(new BaseTask() {

			@Override
			public void doTask() throws JHException {

				String text = businessDto.getMessageContent();
				businessDto.setSpannableString(FaceConversionUtil.getInstace().getExpressionString(context, text));
				mHandler.sendEmptyMessage(SPANNABLE_OK);
			}

		});

	}

	public class Holder {
		// 消息列表
		public ImageView headView; // 消息头像
		public TextView messageName; // 消息名
		public TextView messageContent; // 消息内容
		public TextView messageTime; // 消息时间
		public TextView unReadCount; // 未读数
		public ImageView newMessageTip;// 最新消息标志
	}

	private Comparator<BaseMessageItem> comparator = new Comparator<BaseMessageItem>() {

		@Override
		public int compare(BaseMessageItem item1, BaseMessageItem item2) {
			return new Date(item1.getMessageTime()).compareTo(new Date(item2.getMessageTime()));
		}

	};
}
