package net.ellazo;

import com.teldevia.passenger.data.entity.LimitEntity;

import l6.o_2;

public interface PaymentApi {

    @l6.e_2
    @o_2("order/removePayCache.yueyue")
    m6.d_2<String> removePayCache(@l6.c_2("orderUuid") String orderUuid);

    /**
     * Its path lacks the ".yueyue" suffix carried by the other paths in this interface.
     */
    @l6.e_2
    @o_2("pay/callback")
    m6.d_2<String> payCallback(@l6.c_2("orderUuid") String orderUuid);

    @o_2("getSysConfig.yueyue")
    m6.d_2<LimitEntity> getSysConfig();

}
