package com.sysazo.qiqiaoguo.util;

import java.net.URI;
import java.net.URISyntaxException;

/**
 *
 * 项目中API接口集中配置类
 *
 */
public class URIManager {
	// 端口号
	public static final int PORT = 80;
	// 测试主机名
	public static final String HOST = "172.18.63.121";
	// scheme
	public static final String SCHEME = "http";
	
	// 默认URI
	public static final String URI_DEFAULT = new StringBuffer().append(SCHEME).append("://").append(HOST).append(":").append(PORT).toString();
	
	// 请求参数传递域键值tokenId
	public static final String FIELD_KEY_REQUEST_PARAMS_TOKEN_ID = "tokenId";
	// 请求参数传递域键值content
	public static final String FIELD_KEY_REQUEST_PARAMS_CONTENT = "content";
	// 请求参数传递域键值contact
	public static final String FIELD_KEY_REQUEST_PARAMS_CONTACT = "contact";
	

	// PATH
	public static final String PATH_SUGGESTIONS_FEEDBACK = "/addSuggestFeedback";

	// URI
	public static URI URI_SUGGESTIONS_FEEDBACK;
	
	static {
		// Built from the constants above with no query or fragment. If construction fails, the URI
		// falls back to URI_DEFAULT, which has no path.
		try {
			URI_SUGGESTIONS_FEEDBACK = new URI(SCHEME, null, HOST, PORT, PATH_SUGGESTIONS_FEEDBACK, null, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
			URI_SUGGESTIONS_FEEDBACK = URI.create(URI_DEFAULT);
		}
	}
	
}
