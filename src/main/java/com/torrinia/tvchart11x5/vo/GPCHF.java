/*
 * Value object holding header and footer strings, each with a key, plus a URL.
 */
package com.torrinia.tvchart11x5.vo;

import com.torrinia.ltrs.appframework.vo.BaseVO;

public class GPCHF extends BaseVO {
    public String Header;
    public String HeaderKey;
    public String GPCUrl;
    public String Footer;
    public String FooterKey;
}
