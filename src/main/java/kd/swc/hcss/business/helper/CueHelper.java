/*
 * Puts the names, joined by ", ", into the pattern's %s: "%s不能为空。" with 币别 and 汇率表 gives "币别,
 * 汇率表不能为空。".
 */
package kd.swc.hcss.business.helper;

import java.util.List;

/**
 * 提示语拼接
 */
public class CueHelper {

    /**
     * 以“, ”连接名称，填入提示语的%s
     */
    public static String splicingCue(String cue, List<String> names) {
        return String.format(cue, String.join(", ", names));
    }
}
