package com.sysazo.qiqiaoguo.bean;

import com.sysazo.qiqiaoguo.widget.ContactItemComparator;
import com.sysazo.qiqiaoguo.widget.ContactItemInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市选择列表的数据（城市名, 拼音），按拼音排好序返回
 */
public class CityData {

	private static final String[][] CITIES = {
		{ "鞍山市", "anshan" }, { "北京市", "beijing" }, { "保定市", "baoding" },
		{ "包头市", "baotou" }, { "成都市", "chengdu" }, { "重庆市", "chongqing" },
		{ "长沙市", "changsha" }, { "长春市", "changchun" }, { "常州市", "changzhou" },
		{ "大连市", "dalian" }, { "东莞市", "dongguan" }, { "大同市", "datong" },
		{ "佛山市", "foshan" }, { "福州市", "fuzhou" }, { "广州市", "guangzhou" },
		{ "贵阳市", "guiyang" }, { "桂林市", "guilin" }, { "杭州市", "hangzhou" },
		{ "哈尔滨市", "haerbin" }, { "合肥市", "hefei" }, { "海口市", "haikou" },
		{ "呼和浩特市", "huhehaote" }, { "惠州市", "huizhou" }, { "济南市", "jinan" },
		{ "嘉兴市", "jiaxing" }, { "金华市", "jinhua" }, { "昆明市", "kunming" },
		{ "开封市", "kaifeng" }, { "兰州市", "lanzhou" }, { "洛阳市", "luoyang" },
		{ "柳州市", "liuzhou" }, { "绵阳市", "mianyang" }, { "南京市", "nanjing" },
		{ "宁波市", "ningbo" }, { "南昌市", "nanchang" }, { "南宁市", "nanning" },
		{ "南通市", "nantong" }, { "莆田市", "putian" }, { "青岛市", "qingdao" },
		{ "泉州市", "quanzhou" }, { "秦皇岛市", "qinhuangdao" }, { "日照市", "rizhao" },
		{ "上海市", "shanghai" }, { "深圳市", "shenzhen" }, { "苏州市", "suzhou" },
		{ "沈阳市", "shenyang" }, { "石家庄市", "shijiazhuang" }, { "三亚市", "sanya" },
		{ "天津市", "tianjin" }, { "太原市", "taiyuan" }, { "台州市", "taizhou" },
		{ "唐山市", "tangshan" }, { "武汉市", "wuhan" }, { "无锡市", "wuxi" },
		{ "温州市", "wenzhou" }, { "乌鲁木齐市", "wulumuqi" }, { "潍坊市", "weifang" },
		{ "西安市", "xian" }, { "厦门市", "xiamen" }, { "徐州市", "xuzhou" },
		{ "西宁市", "xining" }, { "银川市", "yinchuan" }, { "烟台市", "yantai" },
		{ "扬州市", "yangzhou" }, { "宜昌市", "yichang" }, { "郑州市", "zhengzhou" },
		{ "珠海市", "zhuhai" }, { "漳州市", "zhangzhou" }, { "中山市", "zhongshan" },
		{ "淄博市", "zibo" },
	};

	public static List<ContactItemInterface> getSampleContactList() {
		List<ContactItemInterface> list = new ArrayList<ContactItemInterface>();
		for (String[] city : CITIES) {
			list.add(new CityItem(city[0], city[1]));
		}
		Collections.sort(list, new ContactItemComparator());
		return list;
	}
}
