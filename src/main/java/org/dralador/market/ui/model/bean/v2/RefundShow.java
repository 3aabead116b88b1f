package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * <pre>
 {
     "errcode":"0",
     "info":"操作成功",
     "data":[{//申请退货数据
         "dabao":"1",//打包的样子 10,11
         "do_type":"1",//类型 1退货  2进货 3提交货
         "state":"4",//这里没用//退货 4同意  退货必须有货号 返回快递类型 快递单号
         "service_type":"1",//服务方式 1退货退款2换货
         "order_sn":"1425719304855564",//订单号
         "create_time":"1425719304",//申请时间
         "thumb":"image_url",//图片
         "b.goods_name":"仙侠",//商品名称
         "num":"1",//购买数量
         "price":"25.00",//原价
         "shopprice":"1",//折扣
         "vipprice":"0.01",//折扣
         "consignee":"name",//收货人
         "state1":"1",//状态 填这个
         "pinge":"1",//评价
         "taocan":"1",//套餐  "商品A1张商品B3张..."
         "find1":"1",//发票号数
         "find1_other":"1",//月结算发票号数
         "find":"58;58;"//发票金额(不包含月结算)
     },{//退货填充快递单号
         "do_type":"1",//类型 1退货  2进货 3提交货
         "state":"3",//1退货 2退款
         "find_kd":"68",//快递id
         "find_order":"513135513451",//id
         "consignee":"name",//收货人
         "refund":"0.21",//退款
         "service_type":"1",//服务方式
         "order_sn":"1425719304855564",//订单号
         "price":"0.01",//原价
         "shopprice":"1",//平台抽点
         "vipprice":"0.01",//商品vip折扣
         "check":"0",//拿货币
         "goods_pay":"0.01",//拿货币
         "real_price":"0.01",//商家支付
         "refund_discount":"0",//优惠券
         "shipping_fee":"0",//运费
         "create_time":"1425719304",//创建时间
         "thumb":"image_url",//图片
         "b.goods_name":"仙侠",//商品名称
         "wholesale_id":"o3",//退货编号
         "pingge":"3",//退货原因
         "taocan":"0",//商品a  商品b注意逗号
         "info":"0.01;联系客服给与退回;",//包含paypal 支付宝id  "支付宝账号;支付宝姓名;支付宝账号手机号码"
         "num":"3"//退货数量
     },{//换货快递单号
         "do_type":"1",//类型 1退货  2进货 3提交货
         "state":"4",//1退货 2退款
         "time1":"1000",//时间
         "consignee":"name",//顾客名字
         "service_type":"2",//服务方式
         "order_sn":"1425719304855564",//订单号
         "price":"0.01",//商品原价
         "supplier_real_get_swap":"0",// 下家账户,进
         "supplier_real_get":"0",//下家账户，出
         "create_time":"1425719304",//创建日期
         "thumb":"image_url",//图片
         "shopping":"1",//平台折扣
         "vipdiscount":"0",//vip折扣
         "goods_pay":"0.01",//购买币
         "real_price":"0",//真实金额
         "re_thumb":"image_url",//回退包裹图片
         "supplier_real_get_buy":"200",//供应商真实支付
         "back_id":"78",//退货地址
         "back_address":"这进货的地址",//退货地址
         "swap_id":"0",//换货地址
         "company":"顺丰速运",//快递id
         "re_order_sn":"61316851313131",//快递单号
         "shipping_name":"EMS",//回退快递
         "re_consignee":"name",//姓名
         "re_address":"address",//地址
         "pingge":"5",//处理原因
         "num":"3",//数量
         "nums":"1",//换货数量
         "swaps":"折叠伞少 1",//餐后商品名称 数量
         "state_swap":"3",//换货状态
         "goods_number":"1",//换货数量
         "goods_name":"这",//换货商品原名
         "goods_attr":"50",//换货属性
         "goods_name_swap":"9",//换货商品编码
         "goods_attr_swap":"50"//换货属性
     },{//申请退货款数据
         "do_type":"2",//类型 1退货  2进货 3提交货
         "state":"4",//1退货 2退款
         "find_order":"51354135422",//各自
         "find_kd":"0",//快递方式
         "refund":"0.03",//退款金额
         "service_type":"3",// 服务方式1退货2换货
         "order_sn":"1425719304855564",//订单号
         "create_time":"1425719304",//申请时间
         "thumb":"image_url",//图片地址
         "price":"0.0100",//原价
         "shopprice":"0.0100",//下加卖价 取这个
         "vipprice":"0",//vip价格
         "marketprice":"3.0000",//市场零售
         "supplier_real_get":"0.03",//入账
         "jiancha":"0",//检查价格
         "pingge":"3",//拒绝理由
         "find1":"0;",//发票
         "find1_other":"0;",//月结算发票金额 相同序号下无发票
         "info":"支付宝账号;姓名;手机号码"//支付宝相关信息
     }]
 }
 </pre>
 */

public class RefundShow extends BaseBean {
    /**
     * Entries differ by do_type (1 return, 2 goods-in, 3 submit, per the notes) and, within return
     * entries, by state and service_type. As a result, most RefundShowData fields are set only for
     * some entries. One sample key, "b.goods_name", contains a dot and so cannot be matched by a
     * plain Java field name.
     */
    private List<RefundShowData> data;

    /**
     * Several values pack a list into one string with ";" separators. find holds invoice amounts,
     * and find1 and find1_other follow the same pattern. info holds the account, name and phone in
     * that order. String.split(";") drops the trailing empty part, so "58;58;" yields two amounts.
     * Amounts come as decimal strings with varying precision, such as "0.01" and "0.0100".
     */
    public List<RefundShowData> getData() {
        return data;
    }

    public void setData(List<RefundShowData> data) {
        this.data = data;
    }
}
