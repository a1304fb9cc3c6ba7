/*
 * Value object for one piece of styled text: content, background and text colour strings, and a
 * size.
 */
package com.torrinia.tvchart11x5.vo;

import com.torrinia.ltrs.appframework.vo.BaseVO;

public class TextItem extends BaseVO {
    public String Text;
    public String BackgroundColor;
    public String TextColor;
    public int TextSize;
}
