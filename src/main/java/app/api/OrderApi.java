package app.api;

import java.util.List;

import kz.prividex.mobile.model.entities.CancelReason;
import kz.prividex.mobile.model.entities.DeliveryMethod;
import kz.prividex.mobile.model.entities.DeliveryOptionsResponse;
import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.model.entities.OrderCancelResponse;
import kz.prividex.mobile.model.entities.OrderCompleteResponse;
import kz.prividex.mobile.model.entities.OrderConfig;
import kz.prividex.mobile.model.entities.OrderList;
import kz.prividex.mobile.model.entities.OrderProductToCancel;
import kz.prividex.mobile.model.entities.OrderProductToSplit;
import kz.prividex.mobile.model.entities.OrderProductsCancelResponse;
import kz.prividex.mobile.model.entities.OrderProductsSplitResponse;
import kz.prividex.mobile.model.entities.PayMethod;

import uf.t_2;

/**
 * Id-like values for address, delivery and payment are passed as Strings here, while order ids
 * stay Long.
 */
public interface OrderApi {
    /**
     * Same path and fields as addOrderConfirmed; only the Java method names differ.
     */
    @uf.e_2
    @uf.o_2("/order/add")
    bb.l_2<OrderConfig> addOrder(
            @uf.c_2("orderId") Long orderId,
            @uf.c_2("accept") boolean accept
    );

    @uf.e_2
    @uf.o_2("/order/edit")
    bb.l_2<OrderConfig> editOrder(
            @uf.c_2("orderId") Long orderId,
            @uf.c_2("addressId") String addressId,
            @uf.c_2("deliveryMethodId") String deliveryMethodId,
            @uf.c_2("paymentMethodId") String paymentMethodId,
            @uf.c_2("accept") boolean accept,
            @uf.c_2("clientPurseSelected") boolean clientPurseSelected
    );

    @uf.f_2("/order/listadd")
    bb.l_2<OrderList> getOrdersToAdd();

    /**
     * Shares its address, delivery, payment, promo, purse and location fields with previewOrder,
     * in a different order; keep the keys aligned when changing either.
     */
    @uf.e_2
    @uf.o_2("/order/create")
    bb.l_2<OrderCompleteResponse> createOrder(
            @uf.c_2("addressId") String addressId,
            @uf.c_2("deliveryMethodId") String deliveryMethodId,
            @uf.c_2("paymentMethodId") String paymentMethodId,
            @uf.c_2("promo") String promo,
            @uf.c_2("clientPurseSelected") boolean clientPurseSelected,
            @uf.c_2("location") String location
    );

    @uf.f_2("/order/list/")
    bb.l_2<OrderList> getOrders(@t_2("limit") int limit, @t_2("offset") int offset, @t_2("status") String status);

    @uf.e_2
    @uf.o_2("/order/cancel")
    bb.l_2<OrderCancelResponse> cancelOrder(
            @uf.c_2("orderId") Long orderId,
            @uf.c_2("reasonId") int reasonId,
            @uf.c_2("reason") String reason
    );

    /**
     * The product list is passed whole as one parameter, while orderId and accept are annotated
     * like the lookup calls' parameters rather than as fields as in cancelOrder.
     */
    @uf.o_2("/order/cancelGoods")
    bb.l_2<OrderProductsCancelResponse> cancelOrderProducts(
            @uf.a_2 List<OrderProductToCancel> products,
            @t_2("orderId") Long orderId,
            @t_2("accept") Boolean accept
    );

    @uf.f_2("/order/payment/")
    bb.l_2<PayMethod[]> getPaymentMethods(
            @t_2("orderId") Long orderId,
            @t_2("addressId") String addressId,
            @t_2("methodId") String methodId
    );

    @uf.f_2("/order/deliveries/")
    bb.l_2<DeliveryMethod[]> getDeliveryMethods(
            @t_2("orderId") Long orderId,
            @t_2("addressId") String addressId,
            @t_2("location") String location
    );

    @uf.e_2
    @uf.o_2("/order/rating")
    bb.l_2<Boolean> rateOrder(
            @uf.c_2("orderId") Long orderId,
            @uf.c_2("rate") Integer rate,
            @uf.c_2("commentary") String commentary
    );

    @uf.f_2("/order/get/")
    bb.l_2<Order> getOrder(@t_2("orderId") Long orderId);

    @uf.e_2
    @uf.o_2("/order/setDeliveryDate")
    bb.l_2<DeliveryOptionsResponse> setDeliveryDate(
            @uf.c_2("orderId") Long orderId,
            @uf.c_2("deliveryDate") String deliveryDate,
            @uf.c_2("deliveryTime") String deliveryTime,
            @uf.c_2("comment") String comment
    );

    @uf.e_2
    @uf.o_2("/order/cancelReasons")
    bb.l_2<CancelReason[]> getCancelReasons(@uf.c_2("orderId") Long orderId);

    /**
     * Built like cancelOrderProducts: the whole list as one parameter, plus orderId and accept.
     */
    @uf.o_2("/order/splitGoods")
    bb.l_2<OrderProductsSplitResponse> splitOrderProducts(
            @uf.a_2 List<OrderProductToSplit> products,
            @t_2("orderId") Long orderId,
            @t_2("accept") Boolean accept
    );

    @uf.e_2
    @uf.o_2("/order/cancelGoodsReasons")
    bb.l_2<CancelReason[]> getCancelGoodsReasons(@uf.c_2("orderId") Long orderId);

    @uf.e_2
    @uf.o_2("/order/add")
    bb.l_2<OrderConfig> addOrderConfirmed(
            @uf.c_2("orderId") Long orderId,
            @uf.c_2("accept") boolean accept
    );

    @uf.e_2
    @uf.o_2("/order/preview")
    bb.l_2<OrderConfig> previewOrder(
            @uf.c_2("addressId") String addressId,
            @uf.c_2("deliveryMethodId") String deliveryMethodId,
            @uf.c_2("paymentMethodId") String paymentMethodId,
            @uf.c_2("clientPurseSelected") boolean clientPurseSelected,
            @uf.c_2("promo") String promo,
            @uf.c_2("location") String location
    );
}
