/*
 * Static text helpers. They include span builders that style every match in a string, validators
 * and parsers that turn bad or empty input into false, null or a default, and an MD5 hex digest.
 * The resource lookups go through the application's static instance, which must be set before
 * getString or getFormattedString is called.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.oblatix.app.SMApplication;
import com.oblatix.app.entity.pojo.ClickableKeyword;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 高亮关键字并设置点击事件
     */
    public static SpannableStringBuilder highlightKeywords(String content, ClickableKeyword... clickableKeywords) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        if (clickableKeywords.length <= 0) {
            return ssb;
        }
        for (ClickableKeyword clickableKeyword : clickableKeywords) {
            String keyword = clickableKeyword.keyword;
            int color = clickableKeyword.highLightColor;
            View.OnClickListener listener = clickableKeyword.listener;
            // 匹配关键字并设置样式及点击事件
            Pattern pattern = Pattern.compile(Pattern.quote(keyword));
            Matcher matcher = pattern.matcher(ssb);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onClick(widget);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // A colour of 0 means no colour was given, and the paint's link colour is
                        // used instead.
                        ds.setColor(color == 0 ? ds.linkColor : color);
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                };
                ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    /**
     * 手机号掩码
     *
     * @param str 手机号
     */
    public static String maskPhone(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Masks the middle four digits of an eleven-digit run, so "13812345678" becomes
        // "138****5678". replaceAll applies this to every such run, and text with no run comes
        // back unchanged.
        return str.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static String md5(String text) {
        if (text == null || text.length() <= 0) {
            // Null or empty input returns a fixed fallback string instead of a digest, and the
            // same fallback is returned if MD5 is unavailable.
            return "md5o";
        }

        MessageDigest lMessageDigest;
        try {
            lMessageDigest = MessageDigest.getInstance("MD5");
            lMessageDigest.update(text.getBytes());

            byte[] digest = lMessageDigest.digest();
            StringBuffer lHexString = new StringBuffer();

            for (int index = 0; index < digest.length; index++) {
                // Bytes are signed, so adding 256 maps -1 to 255. Values below 16 then get a
                // leading zero, so each byte becomes two hex digits and the 16-byte digest gives
                // 32 characters.
                int number = digest[index];
                if (number < 0) {
                    number += 256;
                }
                if (number < 16) {
                    lHexString.append("0");
                }
                lHexString.append(Integer.toHexString(number));
            }

            return lHexString.toString().substring(0, 32);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "md5o";
        }
    }

    @SuppressLint("ResourceType")
    public static String getString(@StringRes int resId) {
        return SMApplication.instance.getString(resId);
    }

    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return SMApplication.instance.getString(resId, formatArgs);
    }

    public static Integer parseIntOrNull(String value) {
        // Null or empty input returns null. Any parse failure, including a value beyond int range
        // such as "2147483648", also returns null.
        if (TextUtils.isEmpty(value)) return null;
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 长度校验，最小长度2最大长度20
     */
    public static boolean isValidNickname(String nickname) {
        // Length is counted after trimming, so " a " counts as 1 and fails, while "ab" passes.
        return nickname != null && nickname.trim().length() >= 2 && nickname.trim().length() <= 20;
    }

    /**
     * 手机号校验
     */
    public static boolean isValidPhone(String phone) {
        if (phone == null) {
            phone = "";
        }
        // Requires eleven digits: a 1, then a second digit from 3 to 9, then nine more.
        // Surrounding whitespace is trimmed before matching.
        String regex = "^1[3456789]{1}[0-9]{9}$";
        return Pattern.matches(regex, phone.trim());
    }

    /**
     * 长度校验，最大长度15
     */
    public static boolean isValidAlias(String alias) {
        // Null fails, but an empty or all-space alias passes, because only a maximum length is
        // checked.
        return alias != null && alias.trim().length() <= 15;
    }

    /**
     * 长度校验，最大长度15
     */
    public static boolean isValidRemark(String remark) {
        return remark != null && remark.trim().length() <= 15;
    }

    public static double parseDoubleOr(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)) return defaultValue;
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static SpannableStringBuilder highlightWithSize(String text, String regex, float sizeRatio) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Unlike highlightKeywords, regex is used as a raw pattern, and invalid syntax throws
        // PatternSyntaxException. A ratio of 1.5f draws each match at 150% of the surrounding text
        // size.
        Matcher matcher = Pattern.compile(regex).matcher(ssb);
        while (matcher.find()) {
            ssb.setSpan(new RelativeSizeSpan(sizeRatio), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
