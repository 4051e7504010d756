/*
 * Adapts a product tap from OrderProductAdapter to OrderActionListener.onProductClick, boxing the
 * long id to Long for the host.
 */
package kz.prividex.mobile.view.order.list;

public final class ProductClickForwarder implements OrderProductAdapter.ProductClickListener {
    public final OrderListAdapter.OrderActionListener listener;

    public ProductClickForwarder(OrderListAdapter.OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProductSelected(long idProduct) {
        this.listener.onProductClick(idProduct);
    }
}
