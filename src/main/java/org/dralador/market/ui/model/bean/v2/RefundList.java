package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * <pre>
 {
     "errcode":"0",
     "info":"操作成功",
     "data":[{
         //申请退货数据
         "do_type":"1",//1代表申请退货
         "state":"4",//订单状态
         "service_type":'1',//服务方式 1退货退款2换货
         "order_sn":"9056451815530386",//订单编号
         "create_time":"1425719304",//申请时间
         "thumb":"image_url",//缩略图
         "img_counts":'3',//只有申请的时候才有
         "num":"3",//购买数量
         "rec_id":"1",//申请id
         "consignee":"name",//收件人
         "price":"61.00",//每佛价格
         "total_price":"183.00",//总价格
         "back_id":"2",//地址id
         "back_address":"这进货的地址",//地址
         "brand_name":"仙侠"//商品名称
     },{
         //申请提交货数据
         "do_type":"2",//1代表提交货
         "state":"1",//订单状态
         "service_type":'2',//服务方式 1退货退款2换货
         "order_sn":"9056451815530386",//订单编号
         "create_time":"1425719304",//申请时间
         "thumb":"image_url",//缩略图
         "num":"3",//购买数量
         "price":"25.00",//每佛价格
         "total_price":"183.00",//总价格
         "rec_id":"1",//申请id
         "consignee":"name",//收件人
         "pay_order_sn":"6413B565589C4A59BBAA0BB9099FDA7E",//ping++退款id
         "goods_info_list":[{
             "num":"2",
             "brand_name":"苹果11"
             },{
             "num":"3",
             "brand_name":"眼睛儿童裤子"
         }]

     },{
         //进货 数据
         "do_type":"3",//1代表进货
         "state":"2",//订单状态
         "order_sn":"9056451815530386",//订单编号
         "create_time":"1425719304",//申请时间
         "thumb":"image_url",//缩略图
         "num":"3",//购买数量
         "price":"25.00",//每佛价格
         "total_price":"183.00",//总价格
         "rec_id":"1",//申请id
         "consignee":"name",//收件人
         "pay_order_sn":"6413B565589C4A59BBAA0BB9099FDA7E",//ping++退款id
         "img_counts":'3',
         "goods_info_list":[{
             "num":"2",
             "brand_name":"苹果11"
             },{
             "num":"3",
             "brand_name":"眼睛儿童裤子"
         }]

     }]
 }
 </pre>
 */

public class RefundList extends BaseBean {
    /**
     * In the sample, each entry's shape depends on do_type. Type 1 is a return application, and
     * only application entries carry img_counts per the notes, while types 2 and 3 add
     * pay_order_sn and goods_info_list. Fields absent for a type stay unset in RefundData.
     * service_type is 1 for return-and-refund and 2 for exchange. In the first entry, num 3 ×
     * price 61.00 gives total_price 183.00.
     */
    private List<RefundData> data;

    public List<RefundData> getData() {
        return data;
    }

    public void setData(List<RefundData> data) {
        this.data = data;
    }
}
