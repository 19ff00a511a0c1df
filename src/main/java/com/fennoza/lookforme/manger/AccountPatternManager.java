/*
 * Validates user-entered account, password, mail, nickname, phone and verification-code strings,
 * with one static method per field. Each method first tests for null or empty. Where the field has
 * bounds, it then tests the length against integer resources, and it finishes with a format test
 * through InputValidator. The first failing test picks an alert text by CheckType, posts it as an
 * Alert MessageEvent through BusManager and returns false, so a call posts at most one alert. A
 * true result means every test passed and nothing was posted.
 */
package com.fennoza.lookforme.manger;

import android.content.Context;

import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.event.MessageEvent;
import com.fennoza.lookforme.utils.InputValidator;

/**
 * 账号、密码、邮箱、昵称、电话号码及验证码的输入验证，不通过时发送提示消息
 */

public class AccountPatternManager {
	/**
	 * Chooses which alert text a check posts; each check names only some types, and any other type
	 * falls to that check's last branch.
	 */
	public enum CheckType {
		Login, Register, ForgotPassword,
		ExternalLogin, // 外部登录
		ChangePassword, // 修改密码检查密码的类型
        ChangePasswordNew, // 修改密码检查新密码的类型
		FeedBack, //反馈
        BecomeAuthor, //申请成为作者
        Recommend //推荐人

    }

	// 帐号验证规则
	public static boolean checkAccount(Context context, CheckType type, String account) {
		if (null == account || account.isEmpty()) {
			// Register gets register_account_empty, while Login and every other type get
			// login_account_empty.
			String message = type == CheckType.Login ? context.getString(R.string.login_account_empty)
					: (type == CheckType.Register ? context.getString(R.string.register_account_empty)
					: (type == CheckType.ExternalLogin ? context.getString(R.string.login_account_empty)
					: (type == CheckType.ForgotPassword ? context.getString(R.string.login_account_empty)
					: context.getString(R.string.login_account_empty))));
			BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
			return false;
		} else {
			// Bounds are inclusive: if the minimum were 6, a 6-character account would pass this
			// step and a 5-character one would fail.
			int accountMinLength = context.getResources().getInteger(R.integer.account_min_length);
			int accountMaxLength = context.getResources().getInteger(R.integer.account_max_length);

			if (account.length() < accountMinLength || account.length() > accountMaxLength) {
				// Here only Login shows login_account_empty; Register and all other types show
				// register_account_empty, so a bad length reuses the empty-account texts.
				String message = type == CheckType.Login ? context.getString(R.string.login_account_empty)
						: (type == CheckType.Register ? context.getString(R.string.register_account_empty)
						: (type == CheckType.ExternalLogin ? context.getString(R.string.register_account_empty)
						: (type == CheckType.ForgotPassword ? context.getString(R.string.register_account_empty)
						: context.getString(R.string.register_account_empty))));
				BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
				return false;
			}

			// The format test receives the same bounds and runs only after the length test has
			// passed.
			if (!InputValidator.isValidAccount(account, accountMinLength, accountMaxLength)) {
				// Login and Register show register_user_name_not_match; all other types show
				// register_name_equal.
				String message = type == CheckType.Login ? context.getString(R.string.register_user_name_not_match)
						: (type == CheckType.Register ? context.getString(R.string.register_user_name_not_match)
						: (type == CheckType.ExternalLogin ? context.getString(R.string.register_name_equal)
						: (type == CheckType.ForgotPassword ? context.getString(R.string.register_name_equal)
						: context.getString(R.string.register_name_equal))));
				BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
				return false;
			}

			return true;
		}
	}

	// 密码验证规则
	public static boolean checkPassword(Context context, CheckType type, String password) {

		// Login and ForgotPassword get login_password_empty, ChangePassword gets change_pwd_error,
		// ChangePasswordNew gets change_pwd_empty, and Register and the rest get
		// register_password_empty.
		if (password == null || "".equals(password) || password.isEmpty()) {
			String message = type == CheckType.Login ? context.getString(R.string.login_password_empty)
					: (type == CheckType.Register ? context.getString(R.string.register_password_empty)
					      : (type == CheckType.ChangePassword ? context.getString(R.string.change_pwd_error)
                            : (type == CheckType.ChangePasswordNew ? context.getString(R.string.change_pwd_empty)
                            : (type == CheckType.ForgotPassword ? context.getString(R.string.login_password_empty)
					           : context.getString(R.string.register_password_empty)))));

			BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
			return false;
		}
		else {
			// Same inclusive range test as for accounts, using the password bounds.
			int passwordMinLength = context.getResources().getInteger(R.integer.password_min_length);
			int passwordMaxLength = context.getResources().getInteger(R.integer.password_max_length);
			if (password.length() < passwordMinLength || password.length() > passwordMaxLength) {
				// Unlike the empty case, ForgotPassword and the other unnamed types fall to
				// login_password_empty here, while Register keeps register_password_empty.
				String message = type == CheckType.Login ? context.getString(R.string.login_password_empty)
						: (type == CheckType.Register ? context.getString(R.string.register_password_empty)
						: (type == CheckType.ChangePassword ? context.getString(R.string.change_pwd_error)
                          : (type == CheckType.ChangePasswordNew ? context.getString(R.string.change_pwd_empty)
						      :context.getString(R.string.login_password_empty))));
				BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
				return false;
			}

			if (!InputValidator.isValidPassword(password, passwordMinLength, passwordMaxLength)) {
				// Only the two change-password types get change_pwd_type_error; Login, Register
				// and the rest get login_password_empty.
				String message = type == CheckType.Login ? context.getString(R.string.login_password_empty)
						: (type == CheckType.Register ? context.getString(R.string.login_password_empty)
                          :(type == CheckType.ChangePassword ? context.getString(R.string.change_pwd_type_error)
                             : (type == CheckType.ChangePasswordNew ? context.getString(R.string.change_pwd_type_error)
						         :context.getString(R.string.login_password_empty))));
				BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
				return false;
			}

			return true;
		}
	}

	// 邮箱验证规则
	public static boolean checkMail(Context context, CheckType type, String mail) {
		// Mail has no length step, only the empty and format tests, and both pick the same text
		// for a given type.
		if (null == mail || mail.isEmpty()) {
			// ForgotPassword and BecomeAuthor get become_author_mail_error, FeedBack gets
			// feed_back_email_error, and Register, ExternalLogin and the rest get
			// register_mail_error.
			String message = type == CheckType.Register ? context.getString(R.string.register_mail_error)
					: (type == CheckType.ExternalLogin ? context.getString(R.string.register_mail_error)
                          :(type == CheckType.ForgotPassword ? context.getString(R.string.become_author_mail_error)
                              :(type == CheckType.FeedBack ? context.getString(R.string.feed_back_email_error)
                                 : (type == CheckType.BecomeAuthor ? context.getString(R.string.become_author_mail_error)
						              :context.getString(R.string.register_mail_error)))));
			BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
			return false;
		} else {
			if (!InputValidator.isValidMail(mail)) {
				String message = type == CheckType.Register ? context.getString(R.string.register_mail_error)
						: (type == CheckType.ExternalLogin ? context.getString(R.string.register_mail_error)
                            :(type == CheckType.ForgotPassword ? context.getString(R.string.become_author_mail_error)
                                :(type == CheckType.FeedBack ? context.getString(R.string.feed_back_email_error)
                                   : (type == CheckType.BecomeAuthor ? context.getString(R.string.become_author_mail_error)
						                :context.getString(R.string.register_mail_error)))));
				BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
				return false;
			}
		}
		return true;
	}

	// 昵称验证规则
	public static boolean checkNickName(Context context, CheckType type, String nickName) {
		if (null == nickName || nickName.isEmpty()) {
			// The nickname is optional at registration: an empty one passes with no alert, but a
			// non-empty one still goes through the length and format tests below.
			if (type == CheckType.Register) {
				return true;
			}
			// Every type that reaches here gets register_nickname_empty.
			String message = type == CheckType.ExternalLogin ? context.getString(R.string.register_nickname_empty)
					: (type == CheckType.ForgotPassword ? context.getString(R.string.register_nickname_empty)
					: context.getString(R.string.register_nickname_empty));
			BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
			return false;
		} else {
			int nickMinLength = context.getResources().getInteger(R.integer.nickname_min_length);
			int nickMaxLength = context.getResources().getInteger(R.integer.nickname_max_length);

			if (nickName.length() < nickMinLength || nickName.length() > nickMaxLength) {
				// A nickname outside the range also gets register_nickname_empty, whatever the
				// type.
				String message = type == CheckType.Register ? context.getString(R.string.register_nickname_empty)
						: (type == CheckType.ExternalLogin ? context.getString(R.string.register_nickname_empty)
						: (type == CheckType.ForgotPassword ? context.getString(R.string.register_nickname_empty)
						: context.getString(R.string.register_nickname_empty)));
				BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
				return false;
			}

			if (!InputValidator.isValidNickName(nickName, nickMinLength, nickMaxLength)) {
				// A format failure shows register_name_equal for every type.
				String message = type == CheckType.Register ? context.getString(R.string.register_name_equal)
						: (type == CheckType.ExternalLogin ? context.getString(R.string.register_name_equal)
						: (type == CheckType.ForgotPassword ? context.getString(R.string.register_name_equal)
						: context.getString(R.string.register_name_equal)));
				BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
				return false;
			}

			return true;
		}
	}

	// 电话号码验证规则
	public static boolean checkPhoneNumber(Context context, CheckType type, String phoneNumber) {
		// Phone numbers have no length step; InputValidator alone decides the format.
		if (null == phoneNumber || phoneNumber.equals("") || phoneNumber.isEmpty()) {
			// Recommend gets register_recommend_phone_error and every other type gets
			// register_phone_error, in both the empty and the invalid case.
			String message = type == CheckType.Login ? context.getString(R.string.register_phone_error)
					: (type == CheckType.Register ? context.getString(R.string.register_phone_error)
					  : (type == CheckType.ExternalLogin ? context.getString(R.string.register_phone_error)
						 : (type == CheckType.ForgotPassword ? context.getString(R.string.register_phone_error)
                             :(type == CheckType.Recommend ? context.getString(R.string.register_recommend_phone_error)
						        :context.getString(R.string.register_phone_error)))));
			BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
			return false;
		} else if (!InputValidator.isValidPhoneNumber(phoneNumber)) {
			String message = type == CheckType.Login ? context.getString(R.string.register_phone_error)
					: (type == CheckType.Register ? context.getString(R.string.register_phone_error)
					: (type == CheckType.ExternalLogin ? context.getString(R.string.register_phone_error)
					: (type == CheckType.ForgotPassword ? context.getString(R.string.register_phone_error)
                            :(type == CheckType.Recommend ? context.getString(R.string.register_recommend_phone_error)
                               :context.getString(R.string.register_phone_error)))));
			BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
			return false;
		}

		return true;
	}

	// 验证码验证规则
	public static boolean checkValidateCode(Context context, CheckType type, String code) {
		if (null == code || code.isEmpty()) {
			// An empty code shows register_verification for every type.
			String message = type == CheckType.Login ? context.getString(R.string.register_verification)
					: (type == CheckType.Register ? context.getString(R.string.register_verification)
					: (type == CheckType.ExternalLogin ? context.getString(R.string.register_verification)
					: (type == CheckType.ForgotPassword ? context.getString(R.string.register_verification)
					: context.getString(R.string.register_verification))));
			BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
			return false;
		} else {
			if (!InputValidator.isValidVerificationCode(code)) {
				// An invalid code shows one text regardless of type.
				String message = context.getString(R.string.register_verification_count_error);
				BusManager.getInstance().post(new MessageEvent(MessageEvent.MessageType.Alert, message));
				return false;
			}
			return true;
		}
	}
}
