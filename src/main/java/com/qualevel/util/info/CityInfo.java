/*
 * Maps between province names, numeric province codes, city names, city codes and the district
 * names of some cities. All of these maps are built once, from three fixed tables, when the class
 * is initialised. A province code is a 1-based position in ProvinceList. Each CityInfoList row
 * carries a city code, a city name and one of those province codes, and each CitySectionInfoList
 * row ties a district name to a city code. The static block turns these rows into four hash maps,
 * which the public lookups only read afterwards, so no call order is needed. Unknown input yields
 * 0 from the code lookups and null from the name and list lookups.
 */
package com.qualevel.util.info;

import com.qualevel.common.Type;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static members; every caller in the process shares the same tables and maps below.
 */
public class CityInfo {
	/**
	 * Position i holds the name for province code i + 1, so the order here fixes every province
	 * code. Inserting or reordering a name shifts the provinces that the third column of
	 * CityInfoList points at. For example, 河北 at index 5 is code 6. Names carry no 省 suffix, which
	 * getProvinceCode strips before comparing.
	 */
	static final String[] ProvinceList = { "广东", "北京", "上海", "天津", "重庆",
			"河北", "山西", "内蒙古", "辽宁", "吉林", "江西", "山东", "河南", "湖北", "湖南",
			"黑龙江", "江苏", "浙江", "安徽", "福建", "云南", "陕西", "甘肃", "青海", "宁夏",
			"广西", "海南", "四川", "贵州", "西藏", "新疆" };
	/**
	 * Each row is {city code, city name, province code}, all as strings; 20 + "" yields "20". The
	 * static block parses columns 0 and 2 back to Integer, so every entry there must be decimal
	 * text. Codes are kept without leading zeros. Names may repeat: 珲春 sits at 438 and 440, and 重庆
	 * sits at 23 and 811. In that case the name-to-code map keeps the later row, so
	 * getCityCode("重庆") returns 811.
	 */
	static final String[][] CityInfoList = {
			{ 20 + "", "广州", 1 + "" },
			{ 660 + "", "汕尾", 1 + "" },
			{ 661 + "", "潮阳", 1 + "" },
			{ 662 + "", "阳江", 1 + "" },
			{ 663 + "", "揭阳", 1 + "" },
			{ 668 + "", "茂名", 1 + "" },
			{ 750 + "", "江门", 1 + "" },
			{ 751 + "", "韶关", 1 + "" },
			{ 752 + "", "惠州", 1 + "" },
			{ 753 + "", "梅州", 1 + "" },
			{ 754 + "", "汕头", 1 + "" },
			{ 755 + "", "深圳", 1 + "" },
			{ 756 + "", "珠海", 1 + "" },
			{ 757 + "", "佛山", 1 + "" },
			{ 758 + "", "肇庆", 1 + "" },
			{ 759 + "", "湛江", 1 + "" },
			{ 760 + "", "中山", 1 + "" },
			{ 762 + "", "河源", 1 + "" },
			{ 763 + "", "清远", 1 + "" },
			{ 765 + "", "顺德", 1 + "" },
			{ 766 + "", "云浮", 1 + "" },
			{ 768 + "", "潮州", 1 + "" },
			{ 769 + "", "东莞", 1 + "" },

			{ 10 + "", "北京", 2 + "" },
			{ 21 + "", "上海", 3 + "" },
			{ 22 + "", "天津", 4 + "" },
			{ 23 + "", "重庆", 5 + "" },

			{ 310 + "", "邯郸", 6 + "" },
			{ 311 + "", "石家庄", 6 + "" },
			{ 312 + "", "保定", 6 + "" },
			{ 313 + "", "张家口", 6 + "" },
			{ 314 + "", "承德", 6 + "" },
			{ 315 + "", "唐山", 6 + "" },
			{ 316 + "", "廊坊", 6 + "" },
			{ 317 + "", "沧州", 6 + "" },
			{ 318 + "", "衡水", 6 + "" },
			{ 319 + "", "邢台", 6 + "" },
			{ 335 + "", "秦皇岛", 6 + "" },

			{ 349 + "", "朔州", 7 + "" },
			{ 350 + "", "忻州", 7 + "" },
			{ 351 + "", "太原", 7 + "" },
			{ 352 + "", "大同", 7 + "" },
			{ 353 + "", "阳泉", 7 + "" },
			{ 354 + "", "榆次", 7 + "" },
			{ 355 + "", "长治", 7 + "" },
			{ 356 + "", "晋城", 7 + "" },
			{ 357 + "", "临汾", 7 + "" },
			{ 358 + "", "离石", 7 + "" },
			{ 359 + "", "运城", 7 + "" },

			{ 470 + "", "海拉尔", 8 + "" },
			{ 471 + "", "呼和浩特", 8 + "" },
			{ 472 + "", "包头", 8 + "" },
			{ 473 + "", "乌海", 8 + "" },
			{ 474 + "", "集宁", 8 + "" },
			{ 475 + "", "通辽", 8 + "" },
			{ 476 + "", "赤峰", 8 + "" },
			{ 477 + "", "东胜", 8 + "" },
			{ 478 + "", "临河", 8 + "" },
			{ 479 + "", "锡林浩特", 8 + "" },
			{ 482 + "", "乌兰浩特", 8 + "" },
			{ 483 + "", "阿拉善左旗", 8 + "" },

			{ 24 + "", "沈阳", 9 + "" },
			{ 410 + "", "铁岭", 9 + "" },
			{ 411 + "", "大连", 9 + "" },
			{ 412 + "", "鞍山", 9 + "" },
			{ 413 + "", "抚顺", 9 + "" },
			{ 414 + "", "本溪", 9 + "" },
			{ 415 + "", "丹东", 9 + "" },
			{ 416 + "", "锦州", 9 + "" },
			{ 417 + "", "营口", 9 + "" },
			{ 418 + "", "阜新", 9 + "" },
			{ 419 + "", "辽阳", 9 + "" },
			{ 421 + "", "瓦房店", 9 + "" },
			{ 427 + "", "盘锦", 9 + "" },
			{ 429 + "", "锦西", 9 + "" },

			{ 431 + "", "长春", 10 + "" },
			{ 432 + "", "吉林", 10 + "" },
			{ 433 + "", "延吉", 10 + "" },
			{ 434 + "", "四平", 10 + "" },
			{ 435 + "", "通化", 10 + "" },
			{ 436 + "", "白城", 10 + "" },
			{ 437 + "", "辽源", 10 + "" },
			{ 438 + "", "珲春", 10 + "" },
			{ 439 + "", "浑江", 10 + "" },
			{ 440 + "", "珲春", 10 + "" },
			{ 448 + "", "梅河口", 10 + "" },

			{ 701 + "", "鹰潭", 11 + "" },
			{ 790 + "", "新余", 11 + "" },
			{ 791 + "", "南昌", 11 + "" },
			{ 792 + "", "九江", 11 + "" },
			{ 793 + "", "上饶", 11 + "" },
			{ 794 + "", "抚州", 11 + "" },
			{ 795 + "", "宜春", 11 + "" },
			{ 796 + "", "吉安", 11 + "" },
			{ 797 + "", "赣州", 11 + "" },
			{ 798 + "", "景德镇", 11 + "" },
			{ 799 + "", "萍乡", 11 + "" },

			{ 530 + "", "荷泽", 12 + "" },
			{ 531 + "", "济南", 12 + "" },
			{ 532 + "", "青岛", 12 + "" },
			{ 533 + "", "淄博", 12 + "" },
			{ 534 + "", "德州", 12 + "" },
			{ 535 + "", "烟台", 12 + "" },
			{ 536 + "", "潍坊", 12 + "" },
			{ 537 + "", "济宁", 12 + "" },
			{ 538 + "", "泰安", 12 + "" },
			{ 539 + "", "临沂", 12 + "" },
			{ 543 + "", "滨州", 12 + "" },
			{ 546 + "", "东营", 12 + "" },
			{ 631 + "", "威海", 12 + "" },
			{ 632 + "", "枣庄", 12 + "" },
			{ 633 + "", "日照", 12 + "" },
			{ 634 + "", "莱芜", 12 + "" },
			{ 635 + "", "聊城", 12 + "" },

			{ 370 + "", "商丘", 13 + "" },
			{ 371 + "", "郑州", 13 + "" },
			{ 372 + "", "安阳", 13 + "" },
			{ 373 + "", "新乡", 13 + "" },
			{ 374 + "", "许昌", 13 + "" },
			{ 375 + "", "平顶山", 13 + "" },
			{ 376 + "", "信阳", 13 + "" },
			{ 377 + "", "南阳", 13 + "" },
			{ 378 + "", "开封", 13 + "" },
			{ 379 + "", "洛阳", 13 + "" },
			{ 391 + "", "焦作", 13 + "" },
			{ 392 + "", "鹤壁", 13 + "" },
			{ 393 + "", "濮阳", 13 + "" },
			{ 394 + "", "周口", 13 + "" },
			{ 395 + "", "缧河", 13 + "" },
			{ 396 + "", "驻马店", 13 + "" },
			{ 397 + "", "潢川", 13 + "" },
			{ 398 + "", "三门峡", 13 + "" },

			{ 27 + "", "武汉", 14 + "" },
			{ 710 + "", "襄樊", 14 + "" },
			{ 711 + "", "鄂州", 14 + "" },
			{ 712 + "", "孝感", 14 + "" },
			{ 713 + "", "黄冈", 14 + "" },
			{ 714 + "", "黄石", 14 + "" },
			{ 715 + "", "咸宁", 14 + "" },
			{ 716 + "", "荆州", 14 + "" },
			{ 717 + "", "宜昌", 14 + "" },
			{ 718 + "", "利川", 14 + "" },
			{ 719 + "", "十堰", 14 + "" },
			{ 722 + "", "随州", 14 + "" },
			{ 724 + "", "荆门", 14 + "" },
			{ 728 + "", "天门", 14 + "" },

			{ 730 + "", "岳阳", 15 + "" },
			{ 731 + "", "长沙", 15 + "" },
			{ 732 + "", "湘潭", 15 + "" },
			{ 733 + "", "株洲", 15 + "" },
			{ 734 + "", "衡阳", 15 + "" },
			{ 735 + "", "郴州", 15 + "" },
			{ 736 + "", "常德", 15 + "" },
			{ 737 + "", "益阳", 15 + "" },
			{ 738 + "", "娄底", 15 + "" },
			{ 739 + "", "邵阳", 15 + "" },
			{ 743 + "", "吉首", 15 + "" },
			{ 744 + "", "张家界", 15 + "" },
			{ 745 + "", "怀化", 15 + "" },
			{ 746 + "", "永州", 15 + "" },
			{ 748 + "", "吉首", 15 + "" },

			{ 450 + "", "阿城", 16 + "" },
			{ 451 + "", "哈尔滨", 16 + "" },
			{ 452 + "", "齐齐哈尔", 16 + "" },
			{ 453 + "", "牡丹江", 16 + "" },
			{ 454 + "", "佳木斯", 16 + "" },
			{ 455 + "", "绥化", 16 + "" },
			{ 456 + "", "北安", 16 + "" },
			{ 457 + "", "大兴安岭", 16 + "" },
			{ 458 + "", "伊春", 16 + "" },
			{ 459 + "", "大庆", 16 + "" },
			{ 464 + "", "七台河", 16 + "" },
			{ 467 + "", "鸡西", 16 + "" },
			{ 468 + "", "鹤岗", 16 + "" },
			{ 469 + "", "双鸭山", 16 + "" },

			{ 25 + "", "南京", 17 + "" },
			{ 510 + "", "无锡", 17 + "" },
			{ 511 + "", "镇江", 17 + "" },
			{ 512 + "", "苏州", 17 + "" },
			{ 513 + "", "南通", 17 + "" },
			{ 514 + "", "扬州", 17 + "" },
			{ 515 + "", "盐城", 17 + "" },
			{ 516 + "", "徐州", 17 + "" },
			{ 517 + "", "淮阴", 17 + "" },
			{ 518 + "", "连云港", 17 + "" },
			{ 519 + "", "常州", 17 + "" },
			{ 520 + "", "常熟", 17 + "" },
			{ 523 + "", "泰州", 17 + "" },
			{ 527 + "", "宿迁", 17 + "" },

			{ 570 + "", "衢州", 18 + "" },
			{ 571 + "", "杭州", 18 + "" },
			{ 572 + "", "湖州", 18 + "" },
			{ 573 + "", "嘉兴", 18 + "" },
			{ 574 + "", "宁波", 18 + "" },
			{ 575 + "", "绍兴", 18 + "" },
			{ 576 + "", "临海", 18 + "" },
			{ 577 + "", "温州", 18 + "" },
			{ 578 + "", "丽水", 18 + "" },
			{ 579 + "", "金华", 18 + "" },
			{ 580 + "", "舟山", 18 + "" },

			{ 550 + "", "滁州", 19 + "" },
			{ 551 + "", "合肥", 19 + "" },
			{ 552 + "", "蚌埠", 19 + "" },
			{ 553 + "", "芜湖", 19 + "" },
			{ 554 + "", "淮南", 19 + "" },
			{ 555 + "", "马鞍山", 19 + "" },
			{ 556 + "", "安庆", 19 + "" },
			{ 557 + "", "宿州", 19 + "" },
			{ 558 + "", "阜阳", 19 + "" },
			{ 559 + "", "黄山", 19 + "" },
			{ 561 + "", "淮北", 19 + "" },
			{ 562 + "", "铜陵", 19 + "" },
			{ 563 + "", "宣城", 19 + "" },
			{ 564 + "", "六安", 19 + "" },
			{ 565 + "", "巢湖", 19 + "" },
			{ 566 + "", "贵池", 19 + "" },

			{ 591 + "", "福州", 20 + "" },
			{ 592 + "", "厦门", 20 + "" },
			{ 593 + "", "宁德", 20 + "" },
			{ 594 + "", "莆田", 20 + "" },
			{ 595 + "", "泉州", 20 + "" },
			{ 596 + "", "漳州", 20 + "" },
			{ 597 + "", "龙岩", 20 + "" },
			{ 598 + "", "三明", 20 + "" },
			{ 599 + "", "南平", 20 + "" },

			{ 691 + "", "景洪", 21 + "" },
			{ 692 + "", "潞西", 21 + "" },
			{ 870 + "", "昭通", 21 + "" },
			{ 871 + "", "昆明", 21 + "" },
			{ 872 + "", "大理", 21 + "" },
			{ 873 + "", "开远", 21 + "" },
			{ 874 + "", "曲靖", 21 + "" },
			{ 875 + "", "保山", 21 + "" },
			{ 876 + "", "文山", 21 + "" },
			{ 877 + "", "玉溪", 21 + "" },
			{ 878 + "", "楚雄", 21 + "" },
			{ 879 + "", "思茅", 21 + "" },
			{ 881 + "", "东川", 21 + "" },
			{ 883 + "", "临沧", 21 + "" },
			{ 886 + "", "六库", 21 + "" },
			{ 887 + "", "中甸", 21 + "" },
			{ 888 + "", "丽江", 21 + "" },

			{ 29 + "", "西安", 22 + "" },
			{ 910 + "", "咸阳", 22 + "" },
			{ 911 + "", "延安", 22 + "" },
			{ 912 + "", "榆林", 22 + "" },
			{ 913 + "", "渭南", 22 + "" },
			{ 914 + "", "商州", 22 + "" },
			{ 915 + "", "安康", 22 + "" },
			{ 916 + "", "汉中", 22 + "" },
			{ 917 + "", "宝鸡", 22 + "" },
			{ 919 + "", "铜川", 22 + "" },

			{ 930 + "", "临夏", 23 + "" },
			{ 931 + "", "兰州", 23 + "" },
			{ 932 + "", "定西", 23 + "" },
			{ 933 + "", "平凉", 23 + "" },
			{ 934 + "", "西峰", 23 + "" },
			{ 935 + "", "武威", 23 + "" },
			{ 936 + "", "张掖", 23 + "" },
			{ 937 + "", "酒泉", 23 + "" },
			{ 938 + "", "天水", 23 + "" },
			{ 939 + "", "陇南", 23 + "" },
			{ 941 + "", "甘南州", 23 + "" },
			{ 943 + "", "白银", 23 + "" },

			{ 970 + "", "海晏", 24 + "" },
			{ 971 + "", "西宁", 24 + "" },
			{ 972 + "", "海东", 24 + "" },
			{ 973 + "", "同仁", 24 + "" },
			{ 974 + "", "共和", 24 + "" },
			{ 975 + "", "玛沁", 24 + "" },
			{ 976 + "", "玉树", 24 + "" },
			{ 977 + "", "德令哈", 24 + "" },
			{ 978 + "", "门源", 24 + "" },
			{ 979 + "", "格尔木", 24 + "" },

			{ 951 + "", "银川", 25 + "" },
			{ 952 + "", "石嘴山", 25 + "" },
			{ 953 + "", "青铜峡", 25 + "" },
			{ 954 + "", "固原", 25 + "" },

			{ 770 + "", "防城港", 26 + "" },
			{ 771 + "", "南宁", 26 + "" },
			{ 772 + "", "柳州", 26 + "" },
			{ 773 + "", "桂林", 26 + "" },
			{ 774 + "", "梧州", 26 + "" },
			{ 775 + "", "玉林", 26 + "" },
			{ 776 + "", "百色", 26 + "" },
			{ 777 + "", "钦州", 26 + "" },
			{ 778 + "", "河池", 26 + "" },
			{ 779 + "", "北海", 26 + "" },

			{ 890 + "", "儋州", 27 + "" },
			{ 898 + "", "海南", 27 + "" },
			{ 899 + "", "三亚", 27 + "" },

			{ 28 + "", "成都", 28 + "" },
			{ 810 + "", "涪陵", 28 + "" },
			{ 811 + "", "重庆", 28 + "" },
			{ 812 + "", "攀枝花", 28 + "" },
			{ 813 + "", "自贡", 28 + "" },
			{ 816 + "", "绵阳", 28 + "" },
			{ 817 + "", "南充", 28 + "" },
			{ 818 + "", "达县", 28 + "" },
			{ 819 + "", "万县", 28 + "" },
			{ 825 + "", "遂宁", 28 + "" },
			{ 826 + "", "华蓥", 28 + "" },
			{ 827 + "", "巴中", 28 + "" },
			{ 830 + "", "泸州", 28 + "" },
			{ 831 + "", "宜宾", 28 + "" },
			{ 832 + "", "内江", 28 + "" },
			{ 833 + "", "乐山", 28 + "" },
			{ 834 + "", "西昌", 28 + "" },
			{ 835 + "", "雅安", 28 + "" },
			{ 836 + "", "康定", 28 + "" },
			{ 837 + "", "马尔康", 28 + "" },
			{ 838 + "", "德阳", 28 + "" },
			{ 839 + "", "广元", 28 + "" },

			{ 851 + "", "贵阳", 29 + "" },
			{ 852 + "", "遵义", 29 + "" },
			{ 853 + "", "安顺", 29 + "" },
			{ 854 + "", "都匀", 29 + "" },
			{ 855 + "", "凯里", 29 + "" },
			{ 856 + "", "铜仁", 29 + "" },
			{ 857 + "", "毕节", 29 + "" },
			{ 858 + "", "六盘水", 29 + "" },
			{ 859 + "", "兴义", 29 + "" },

			{ 891 + "", "拉萨", 30 + "" },
			{ 892 + "", "日喀则", 30 + "" },
			{ 893 + "", "山南", 30 + "" },
			{ 894 + "", "林芝", 30 + "" },
			{ 895 + "", "昌都", 30 + "" },
			{ 896 + "", "那曲", 30 + "" },
			{ 897 + "", "阿里", 30 + "" },
			{ 983 + "", "山南", 30 + "" },

			{ 901 + "", "塔城", 31 + "" },
			{ 902 + "", "哈密", 31 + "" },
			{ 903 + "", "和田", 31 + "" },
			{ 906 + "", "阿勒泰", 31 + "" },
			{ 908 + "", "阿图什", 31 + "" },
			{ 909 + "", "博乐", 31 + "" },
			{ 990 + "", "克拉玛依", 31 + "" },
			{ 991 + "", "乌鲁木齐", 31 + "" },
			{ 992 + "", "奎屯", 31 + "" },
			{ 993 + "", "石河子", 31 + "" },
			{ 994 + "", "昌吉", 31 + "" },
			{ 995 + "", "吐鲁番", 31 + "" },
			{ 996 + "", "库尔勒", 31 + "" },
			{ 997 + "", "阿克苏", 31 + "" },
			{ 998 + "", "喀什", 31 + "" },
			{ 999 + "", "伊宁", 31 + "" } };

	/**
	 * Each row is {city code, district name}. Lookups use only the parsed number, so a row is
	 * filed under whatever code it names, whether or not CityInfoList lists that code. Repeated
	 * rows such as 康平 under 24 collapse into one set entry. The same name may also sit under
	 * several cities, as 和平 does under 22 and 24.
	 */
	static final String[][] CitySectionInfoList = {

			{ "10", "通州" }, { "10", "石景山" },
			{ "10", "大兴" }, { "10", "昌平" }, { "10", "门头沟" },
			{ "10", "怀柔" }, { "10", "密云" }, { "10", "房山" }, { "10", "平谷" },
			{ "10", "海淀" }, { "10", "崇文" }, { "10", "宣武" }, { "10", "朝阳" },
			{ "10", "延庆" }, { "10", "丰台" }, { "10", "顺义" },
			{ "10", "东城" }, { "10", "西城" },

			{ "20", "越秀" }, { "20", "荔湾" },
			{ "20", "萝岗" }, { "20", "天河" }, { "20", "白云" },
			{ "20", "海珠" }, { "20", "黄埔" }, { "20", "番禺" }, { "20", "花都" },
			{ "20", "从化" }, { "20", "增城" }, { "20", "南沙" },

			{ "21", "青浦" }, { "21", "崇明" },
			{ "21", "闵行" }, { "21", "南汇" }, { "21", "奉贤" }, { "21", "松江" },
			{ "21", "金山" }, { "21", "浦东" }, { "21", "嘉定" }, { "21", "长宁" },
			{ "21", "虹口" }, { "21", "宝山" }, { "21", "闸北" }, { "21", "普陀" },
			{ "21", "杨浦" }, { "21", "黄浦" }, { "21", "静安" }, { "21", "卢湾" },
			{ "21", "徐汇" },

			{ "22", "和平" }, { "22", "河北" },
			{ "22", "河东" }, { "22", "河西" }, { "22", "南开" }, { "22", "宁河" },
			{ "22", "静海" }, { "22", "红桥" }, { "22", "塘沽" }, { "22", "汉沽" },
			{ "22", "大港" }, { "22", "东丽" }, { "22", "西青" }, { "22", "津南" },
			{ "22", "北辰" }, { "22", "武清" }, { "22", "宝坻" }, { "22", "蓟县" },

			{ "23", "万州" }, { "23", "涪陵" },
			{ "23", "渝中" }, { "23", "大渡口" }, { "23", "江北" }, { "23", "沙坪坝" },
			{ "23", "九龙坡" }, { "23", "南岸" }, { "23", "北碚" }, { "23", "万盛" },
			{ "23", "双桥" }, { "23", "渝北" }, { "23", "巴南" }, { "23", "黔江" },
			{ "23", "长寿" }, { "23", "江津" }, { "23", "合川" }, { "23", "永川" },
			{ "23", "南川" }, { "23", "綦江" }, { "23", "潼南" }, { "23", "铜梁" },
			{ "23", "大足" }, { "23", "荣昌" }, { "23", "璧山" }, { "23", "梁平" },
			{ "23", "城口" }, { "23", "丰都" }, { "23", "垫江" }, { "23", "武隆" },
			{ "23", "忠县" }, { "23", "开县" }, { "23", "云阳" }, { "23", "奉节" },
			{ "23", "巫山" }, { "23", "巫溪" }, { "23", "石柱土家族自治县" },
			{ "23", "秀山土家族苗族自治县" }, { "23", "酉阳土家族苗族自治县" },
			{ "23", "彭水苗族土家族自治县" },

			{ "24", "康平" }, { "24", "辽中" },
			{ "24", "法库" }, { "24", "新城子" }, { "24", "康平" }, { "24", "辽中" },
			{ "24", "法库" }, { "24", "新民" }, { "24", "于洪" }, { "24", "新城子" },
			{ "24", "东陵" }, { "24", "苏家屯" }, { "24", "铁西" }, { "24", "大东" },
			{ "24", "和平" }, { "24", "皇姑" }, { "24", "沈河" },

			{ "25", "高淳" }, { "25", "溧水" },
			{ "25", "六合" }, { "25", "江宁" }, { "25", "雨花台" }, { "25", "栖霞" },
			{ "25", "浦口" }, { "25", "下关" }, { "25", "鼓楼" }, { "25", "建邺" },
			{ "25", "秦淮" }, { "25", "白下" }, { "25", "玄武" },

			{ "27", "新洲" }, { "27", "黄陂" }, { "27", "江夏" }, { "27", "蔡甸" },
			{ "27", "汉南" }, { "27", "东西湖" }, { "27", "洪山" }, { "27", "青山" },
			{ "27", "武昌" }, { "27", "汉阳" }, { "27", "硚口" }, { "27", "江汉" },
			{ "27", "江岸" },

			{ "28", "温江" }, { "28", "蒲江" }, { "28", "武侯" }, { "28", "金牛" },
			{ "28", "大湾" }, { "28", "龙泉" }, { "28", "双流" }, { "28", "大邑" },
			{ "28", "青白江" }, { "28", "新都" }, { "28", "龙泉驿" }, { "28", "成华" },
			{ "28", "晋原" }, { "28", "锦江" }, { "28", "鹤山" }, { "28", "青羊" },
			{ "28", "新津" }, { "28", "崇阳" }, { "28", "柳城" }, { "28", "都江堰" }, { "28", "东升" },
			{ "28", "临邛" }, { "28", "天彭" }, { "28", "新都" }, { "28", "灌口" },
			{ "28", "崇州" }, { "28", "郫县" }, { "28", "邛崃" }, { "28", "彭州" },
			{ "28", "赵镇" }, { "28", "五津" }, { "28", "金堂" }, { "28", "郫筒" },

			{ "29", "户县" }, { "29", "蓝田" },
			{ "29", "临潼" }, { "29", "阎良" }, { "29", "高陵" }, { "29", "鹿苑" },
			{ "29", "周至" }, { "29", "骊山" }, { "29", "韦曲" }, { "29", "长安" },
			{ "29", "蓝关" }, { "29", "甘亭" }, { "29", "二曲" }, { "29", "未央" },
			{ "29", "灞桥" }, { "29", "雁塔" }, { "29", "碑林" }, { "29", "新城" },
			{ "29", "莲湖" },

			{ "311", "长安" }, { "311", "正定" },
			{ "311", "微水" }, { "311", "桥东" }, { "311", "无极" }, { "311", "辛集" },
			{ "311", "矿山" }, { "311", "栾城" }, { "311", "龙州" }, { "311", "灵寿" },
			{ "311", "平山" }, { "311", "高邑" }, { "311", "深泽" }, { "311", "赵州" },
			{ "311", "赞皇" }, { "311", "灵寿" }, { "311", "栾城" }, { "311", "正定" },
			{ "311", "赞皇" }, { "311", "赵县" }, { "311", "高邑" }, { "311", "深泽" },
			{ "311", "行唐" }, { "311", "无极" }, { "311", "廉州" }, { "311", "元氏" },
			{ "311", "槐阳" }, { "311", "井陉" }, { "311", "长寿" }, { "311", "营里" },
			{ "311", "晋州" }, { "311", "获鹿" }, { "311", "桥西" }, { "311", "新华" },
			{ "311", "裕华" }, { "311", "井陉矿" }, { "311", "新乐" }, { "311", "藁城" },
			{ "311", "平山" }, { "311", "辛集" }, { "311", "鹿泉" },

			{ "371", "登封" }, { "371", "新郑" },
			{ "371", "惠济" }, { "371", "荥阳" }, { "371", "巩义" }, { "371", "新密" },
			{ "371", "中原" }, { "371", "二七" }, { "371", "中牟" }, { "371", "金水" },
			{ "371", "上街" }, { "371", "管城" },

			{ "411", "西岗" }, { "411", "中山" },
			{ "411", "沙河口" }, { "411", "甘井子" }, { "411", "旅顺口" }, { "411", "金州" },
			{ "411", "瓦房店" }, { "411", "普兰店" }, { "411", "庄河" }, { "411", "长海" },
			{ "411", "城关" }, { "411", "大长山岛" },

			{ "431", "朝阳" }, { "431", "宽城" },
			{ "431", "二道" }, { "431", "南关" }, { "431", "绿园" }, { "431", "双阳" },
			{ "431", "九台" }, { "431", "榆树" }, { "431", "德惠" }, { "431", "农安" },
			{ "431", "农安" },

			{ "451", "木兰" }, { "451", "宾县" },
			{ "451", "阿城" }, { "451", "双城" }, { "451", "呼兰" }, { "451", "依兰" },
			{ "451", "巴彦" }, { "451", "松北" }, { "451", "延寿" }, { "451", "尚志" },
			{ "451", "南岗" }, { "451", "道里" }, { "451", "香坊" }, { "451", "动力" },
			{ "451", "道外" }, { "451", "方正" }, { "451", "通河" }, { "451", "平房" },
			{ "451", "五常" },

			{ "512", "昆山" }, { "512", "太仓" },
			{ "512", "常熟" }, { "512", "金阊" }, { "512", "张家港" }, { "512", "吴江" },
			{ "512", "相城" }, { "512", "吴中" }, { "512", "虎丘" }, { "512", "平江" },
			{ "512", "沧浪" },

			{ "531", "商河" }, { "531", "济阳" },
			{ "531", "平阴" }, { "531", "章丘" }, { "531", "长清" }, { "531", "历城" },
			{ "531", "天桥" }, { "531", "槐荫" }, { "531", "市中" }, { "531", "历下" },

			{ "532", "胶南" }, { "532", "平度" },
			{ "532", "崂山" }, { "532", "胶州" }, { "532", "城阳" }, { "532", "即墨" },
			{ "532", "青岛经济技术开发区" }, { "532", "李沧" }, { "532", "莱西" },
			{ "532", "市北" }, { "532", "市南" }, { "532", "四方" },

			{ "535", "栖霞" }, { "535", "招远" },
			{ "535", "龙口" }, { "535", "莱州" }, { "535", "莱阳" }, { "535", "蓬莱" },
			{ "535", "长岛" }, { "535", "莱山" }, { "535", "海阳" }, { "535", "福山" },
			{ "535", "芝罘" }, { "535", "牟平" },

			{ "536", "潍城" }, { "536", "寒亭" },
			{ "536", "坊子" }, { "536", "奎文" }, { "536", "青州" }, { "536", "诸城" },
			{ "536", "寿光" }, { "536", "安丘" }, { "536", "高密" }, { "536", "昌邑" },
			{ "536", "临朐" }, { "536", "昌乐" },

			{ "551", "庐阳" }, { "551", "瑶海" },
			{ "551", "蜀山" }, { "551", "包河" }, { "551", "长丰" }, { "551", "肥东" },
			{ "551", "肥西" },

			{ "553", "镜湖" }, { "553", "马塘" },
			{ "553", "新芜" }, { "553", "鸠江" }, { "553", "芜湖" }, { "553", "繁昌" },
			{ "553", "南陵" },

			{ "571", "临安" }, { "571", "建德" },
			{ "571", "淳安" }, { "571", "上城" }, { "571", "拱墅" }, { "571", "富阳" },
			{ "571", "桐庐" }, { "571", "西湖" }, { "571", "余杭" }, { "571", "滨江" },
			{ "571", "萧山" }, { "571", "江干" }, { "571", "下城" },

			{ "574", "镇海" }, { "574", "鄞州" },
			{ "574", "北仑" }, { "574", "慈溪" }, { "574", "余姚" }, { "574", "奉化" },
			{ "574", "宁海" }, { "574", "象山" }, { "574", "海曙" }, { "574", "江东" },
			{ "574", "江北" },

			{ "577", "瓯海" }, { "577", "瑞安" },
			{ "577", "永嘉" }, { "577", "鹿城" }, { "577", "乐清" }, { "577", "洞头" },
			{ "577", "文成" }, { "577", "龙湾" }, { "577", "平阳" }, { "577", "泰顺" },
			{ "577", "苍南" },

			{ "591", "平潭" }, { "591", "永泰" },
			{ "591", "闽清" }, { "591", "罗源" }, { "591", "连江" }, { "591", "闽侯" },
			{ "591", "长乐" }, { "591", "福清" }, { "591", "晋安" }, { "591", "马尾" },
			{ "591", "仓山" }, { "591", "台江" }, { "591", "鼓楼" },

			{ "592", "翔安" }, { "592", "同安" },
			{ "592", "集美" }, { "592", "湖里" }, { "592", "海沧" }, { "592", "思明" },

			{ "731", "宁乡" }, { "731", "望城" },
			{ "731", "长沙" }, { "731", "浏阳" }, { "731", "雨花" }, { "731", "开福" },
			{ "731", "岳麓" }, { "731", "天心" }, { "731", "芙蓉" },

			{ "752", "惠阳" }, { "752", "龙门" },
			{ "752", "惠城" }, { "752", "惠东" }, { "752", "博罗" },

			{ "755", "罗湖" }, { "755", "盐田" },
			{ "755", "龙岗" }, { "755", "南山" }, { "755", "宝安" }, { "755", "福田" },

			{ "791", "湾里" }, { "791", "青云谱" },
			{ "791", "西湖" }, { "791", "东湖" }, { "791", "进贤" }, { "791", "安义" },
			{ "791", "新建" }, { "791", "南昌" }, { "791", "青山湖" },

			{ "871", "五华" }, { "871", "盘龙" },
			{ "871", "官渡" }, { "871", "西山" }, { "871", "东川" }, { "871", "安宁" },
			{ "871", "呈贡" }, { "871", "晋宁" }, { "871", "富民" }, { "871", "宜良" },
			{ "871", "嵩明" }, { "871", "石林" }, { "871", "禄劝" }, { "871", "寻甸" } };

	/**
	 * Returns 1 through ProvinceList.length, which is 1 to 31, the same range getProvinceName
	 * accepts. A new array is built on each call, so callers may change it freely.
	 */
	public static int[] getProvinceCodes() {
		int[] codes = new int[ProvinceList.length];
		for (int i = 0; i < codes.length; i++)
			codes[i] = i + 1;
		return codes;
	}

	/**
	 * Hands back the table array itself, not a copy. Writing into the result therefore changes
	 * what getProvinceName and getProvinceCode see for every caller.
	 */
	public static String[] getProvinceNames() {
		return ProvinceList;
	}

	public static String getProvinceName(int province) {
		// Valid codes run from 1 to the table length. Zero, negatives and larger values return
		// null instead of indexing out of range. For example, 6 reads index 5 and returns 河北.
		if (province > 0 && province <= ProvinceList.length)
			return ProvinceList[province - 1];
		else
			return null;
	}

	/**
	 * Returns the 1-based position of the name in ProvinceList, or 0 when the name is null, empty
	 * or not found.
	 */
	public static int getProvinceCode(String name) {
		if (name == null || name.length() == 0)
			return 0;
		// Only one trailing 省 is dropped, so 广东省 and 广东 both give 1. Other suffixes stay, so
		// 内蒙古自治区 and 北京市 find no match and give 0.
		if (name.endsWith("省"))
			name = name.substring(0, name.length() - 1);

		// Exact string match in table order, returning the index plus one of the first hit.
		for (int i = 0; i < ProvinceList.length; i++)
			if (ProvinceList[i].equals(name))
				return (i + 1);
		return 0;
	}

	/**
	 * Takes the city code as text. Integer.parseInt accepts a leading zero, so "020" and "20" both
	 * find 广州. Null, empty, non-numeric or out-of-int-range text throws inside the try, and the
	 * method then returns null.
	 */
	public static String getCityName(String city) {
		int cityInt = 0;
		try {
			cityInt = Integer.parseInt(city);
		} catch (Exception ex) {
			return null;
		}
		// Writes the parsed code to standard output on each call whose input parses, before the
		// lookup runs.
		System.out.println("cityInt: " + cityInt);
		// Slot 0 of the entry is the city name; an unknown code leaves os null and the method
		// returns null.
		Object[] os = (Object[]) cityInfoMap.get(new Integer(cityInt));
		if (os != null)
			return (String) os[0];
		else
			return null;
	}

	/**
	 * Strips one trailing 市 and then looks the name up exactly, so 广州市 and 广州 both give 20. For a
	 * name that has several codes, the code from the later table row is returned. An unknown name
	 * gives 0, and so does null, because HashMap.get(null) finds no entry here.
	 */
	public static int getCityCode(String name) {
		if (name != null && name.endsWith("市"))
			name = name.substring(0, name.length() - 1);
		Integer city = (Integer) cityNameMap.get(name);
		if (city != null)
			return city.intValue();
		else
			return 0;
	}

	/**
	 * Reads slot 1 of the entry, the province code: 755 gives 1 (广东) and 811 gives 28 (四川).
	 * Unknown codes give 0, which no province uses.
	 */
	public static int getCityProvince(int city) {
		Object[] os = (Object[]) cityInfoMap.get(new Integer(city));
		if (os != null)
			return ((Integer) os[1]).intValue();
		else
			return 0;
	}

	/**
	 * Converts the province's set of city codes through Type.toIntArray, so the order follows the
	 * HashSet iteration, not the table. A province with no rows, such as 0 or 32, gets null rather
	 * than an empty array.
	 */
	public static int[] getProvinceCityCodes(int province) {
		Set set = (Set) provinceCitys.get(new Integer(province));
		if (set != null) {
			return Type.toIntArray(set.toArray(), 0);
		}
		else
			return null;
	}

	/**
	 * Resolves each city code in the province's set through cityInfoMap. The static block puts
	 * each code into cityInfoMap and into its province set in the same step, so every lookup in
	 * the loop finds an entry. The result follows set order. It may hold a name twice, as province
	 * 10 does with 珲春 under both 438 and 440.
	 */
	public static String[] getProvinceCityNames(int province) {
		Set set = (Set) provinceCitys.get(new Integer(province));
		if (set == null)
			return null;
		// Sized from the set, so the loop fills every slot exactly once.
		String[] cityNames = new String[set.size()];
		Iterator ite = set.iterator();
		int i = 0;
		while (ite.hasNext()) {
			Object[] os = (Object[]) cityInfoMap.get(ite.next());
			cityNames[i++] = (String) os[0];
		}
		return cityNames;
	}

	/**
	 * Takes the codes from cityNameMap's values, which hold one code per distinct name. A code
	 * whose name reappears later in CityInfoList, such as 438 (珲春) or 23 (重庆), is not in the
	 * result. This array can therefore be shorter than CityInfoList, and its order is hash order.
	 */
	public static int[] getAllCityCodes() {
		return Type.toIntArray(cityNameMap.values().toArray(), 0);
	}

	/**
	 * Names come from the keys of cityNameMap, so each distinct name appears once, in hash order.
	 * The count matches getAllCityCodes, because both read the same map.
	 */
	public static String[] getAllCityNames() {
		String[] cityNames = new String[cityNameMap.size()];
		cityNameMap.keySet().toArray(cityNames);
		return cityNames;
	}

	/**
	 * Only cities that have rows in CitySectionInfoList have a set here. For example, 755 gives
	 * its six districts, while 660 and most other codes give null. The array is a new one, so
	 * editing it leaves the stored set unchanged.
	 */
	public static String[] getCitySections(int city) {
		Set set = (Set) citySections.get(new Integer(city));
		if (set == null)
			return null;
		String[] sections = new String[set.size()];
		set.toArray(sections);
		return sections;
	}

	/**
	 * Unions every city's district set into a new set, so a name used under several cities appears
	 * once; 朝阳 is listed under both 10 and 431. The stored sets are only read here and are not
	 * altered.
	 */
	public static String[] getAllSections() {
		Set sections = new HashSet();
		Iterator ite = citySections.values().iterator();
		while (ite.hasNext())
			sections.addAll((Set) ite.next());
		String[] ss = new String[sections.size()];
		sections.toArray(ss);
		return ss;
	}

	/**
	 * City code to a two-slot Object array, with the name (String) in slot 0 and the province code
	 * (Integer) in slot 1. These four maps must stay above the static block, because static
	 * initialisers run in textual order and the block fills them.
	 */
	static Map cityInfoMap = new HashMap();
	/**
	 * City name to city code. A later row with the same name replaces the earlier code.
	 */
	static Map cityNameMap = new HashMap();
	/**
	 * Province code to the HashSet of its city codes. The static block creates each set the first
	 * time it sees a row for that province.
	 */
	static Map provinceCitys = new HashMap();
	/**
	 * City code to the HashSet of its district names. Only codes that appear in
	 * CitySectionInfoList get an entry.
	 */
	static Map citySections = new HashMap();

	static {

		// One pass over CityInfoList fills three maps together. Every code added to a province set
		// therefore also has an entry in cityInfoMap.
		for (int i = 0; i < CityInfoList.length; i++) {
			// new Integer(String) parses decimal text. A non-numeric entry would throw during
			// class initialisation, and after that no method of the class could be used.
			Integer cityCode = new Integer(CityInfoList[i][0]);
			Integer provinceCode = new Integer(CityInfoList[i][2]);
			cityInfoMap.put(cityCode, new Object[] { CityInfoList[i][1],
					provinceCode });
			// put replaces the earlier value, so for a repeated name the code from the last row is
			// the one kept.
			cityNameMap.put(CityInfoList[i][1], cityCode);
			Set set;
			// Fetches the province's set, or creates and stores it, so rows of one province need
			// not be adjacent in the table.
			if (provinceCitys.containsKey(provinceCode))
				set = (Set) provinceCitys.get(provinceCode);
			else {
				set = new HashSet();
				provinceCitys.put(provinceCode, set);
			}
			// A HashSet ignores a repeated code, so a code listed twice for one province would be
			// stored once.
			set.add(cityCode);
		}

		for (int i = 0; i < CitySectionInfoList.length; i++) {

			// The district row's code string is parsed the same way, so "10" matches the Integer
			// 10 used for 北京 in cityInfoMap.
			Integer cityCode = new Integer(CitySectionInfoList[i][0]);
			Set set;
			// Same get-or-create grouping as above, this time keyed by city code.
			if (citySections.containsKey(cityCode))
				set = (Set) citySections.get(cityCode);
			else {
				set = new HashSet();
				citySections.put(cityCode, set);
			}
			// Repeated district names under one city are stored only once; 农安 appears twice under
			// 431 but is kept once.
			set.add(CitySectionInfoList[i][1]);
		}
	}

	/**
	 * Prints the lookup tables and a few sample lookups to standard output. The "020" labels show
	 * a code with a leading zero, while the calls pass 20, the form the tables store, so the
	 * getCityProvince line prints 1 (广东). getProvinceCityCodes(20) lists
	 * the codes of 福建; an unknown province there would leave provinceCityCodes null.
	 */
	public static void testCityInfo() {
		// The printed index follows hash order, not the order of CityInfoList.
		int[] cityCodes = getAllCityCodes();
		for (int i = 0; i < cityCodes.length; i++)
			System.out.println("i: " + i + " cityCode: " + cityCodes[i]);

		String[] cityNames = getAllCityNames();
		for (int i = 0; i < cityNames.length; i++)
			System.out.println("i: " + i + " cityName: " + cityNames[i]);
		String[] ss = getAllSections();
		for (int i = 0; i < ss.length; i++)
			System.out.println("i: " + i + " section: " + ss[i]);

		// Both lines print 20, because the trailing 市 is stripped before the lookup.
		System.out.println("广州市--cityCode: " + getCityCode("广州市"));
		System.out.println("广州--cityCode: " + getCityCode("广州"));

		// getCityName runs while this string is being built, so its own line "cityInt: 20" is
		// printed first, followed by 020--cityName: 广州.
		System.out.println("020--cityName: " + getCityName("20"));

		System.out.println("020--cityProvince: " + getCityProvince(20));

		// Prints 1, since 广东 is at index 0 of ProvinceList.
		System.out.println("广东--provinceCode: " + getProvinceCode("广东"));

		// The set for province 20 holds nine codes, 591 through 599, which the loop prints in hash
		// order.
		int[] provinceCityCodes = getProvinceCityCodes(20);
		for (int i = 0; i < provinceCityCodes.length; i++) {
			System.out.println("i: " + i + " cityCode: " + provinceCityCodes[i]);
		}
	}
}
