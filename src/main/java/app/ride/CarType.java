/*
 * Defines ride categories with display labels, plus conversions to and from integer codes and
 * route path segments. fromCode and toCode are inverses over codes 1 to 7, so
 * fromCode(toCode(TRUCK)) is fromCode(5), which gives TRUCK.
 */
package app.ride;

/**
 * 用车类型
 */

public enum CarType {
    TAXI("出租车"),
    SPECIAL("专车"),
    CARPOOL("跨城拼车"),
    EXPRESS("快车"),
    TRUCK("货的"),
    RIDER("骑手"),
    MOVE("搬家");

    private String label;

    CarType(String label) {
        this.label = label;
    }

    /**
     * The codes follow declaration order, with TAXI as 1 and MOVE as 7. They are fixed in this
     * switch, so reordering the constants does not change them. Any other code returns null.
     */
    public static CarType fromCode(int code){
        switch (code){
            case 1:
                return CarType.TAXI;
            case 2:
                return CarType.SPECIAL;
            case 3:
                return CarType.CARPOOL;
            case 4:
                return CarType.EXPRESS;
            case 5:
                return CarType.TRUCK;
            case 6:
                return CarType.RIDER;
            case 7:
                return CarType.MOVE;
        }
        return null;
    }

    /**
     * CARPOOL has no case here and yields null, and a null argument throws NullPointerException
     * from the switch.
     */
    public static String toPath(CarType carType){
        switch (carType){
            case TAXI:
                return "/taxi";
            case SPECIAL:
                return "/special";
            case EXPRESS:
                return "/express";
            case TRUCK:
                return "/truck";
            case RIDER:
                return "/rider";
            case MOVE:
                return "/move";
        }
        return null;
    }

    /**
     * Every constant has a case, so 0 is returned only if a constant is added without one. A null
     * argument throws NullPointerException.
     */
    public static int toCode(CarType carType){
        switch (carType){
            case TAXI:
                return 1;
            case SPECIAL:
                return 2;
            case CARPOOL:
                return 3;
            case EXPRESS:
                return 4;
            case TRUCK:
                return 5;
            case RIDER:
                return 6;
            case MOVE:
                return 7;
        }
        return 0;
    }

    /**
     * Returns the label for display.
     */
    @Override
    public String toString() {
        return label;
    }
}
