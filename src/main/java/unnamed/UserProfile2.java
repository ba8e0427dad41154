/*
 * Plain holder of user profile strings; toString joins every field with a label and prints null
 * for any field that is unset.
 */
package unnamed;

public final class UserProfile2 {
    public String blogName;
    public String firstName;
    public String lastName;
    public String birthday;
    public String sex;

    public UserProfile2() {
    }

    @Override
    public final String toString() {
        return "user description" + ", firstName : " + this.firstName + ", lastName : " + this.lastName + ", blogName :" + this.blogName + ", birthday :" + this.birthday + ", sex : " + this.sex;
    }
}
