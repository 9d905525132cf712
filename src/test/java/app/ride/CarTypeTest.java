package app.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.teldevia.passenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarTypeTest {

    @Test
    public void orderCodesRouteToTheirBookingLine() {
        assertEquals("/express", CarType.toPath(CarType.fromCode(4)));
        assertEquals("/special", CarType.toPath(CarType.fromCode(2)));
        assertEquals(CarType.MOVE, CarType.fromCode(CarType.toCode(CarType.MOVE)));
        assertNull(CarType.fromCode(0));
        assertEquals("乘客", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
