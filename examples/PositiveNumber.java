/*
 * Builds one processor that trims a string, rejects it if empty, parses it as an Integer and
 * rejects values not above zero, then passes each command-line argument through it and prints the
 * value or the failure.
 */
import io.github.dralanor.InputProcessor;
import io.github.dralanor.ProcessFailure;
import io.github.dralanor.ProcessResult;

/**
 * Example: reads each command-line argument as a positive integer and prints the value or the failure.
 * <p>
 * Run after {@code mvn -B test}: {@code java -cp target/classes examples/PositiveNumber.java " 42 " "" abc -3}
 * </p>
 */
public class PositiveNumber {

    /**
     * Processes each argument.
     *
     * @param args the raw values.
     */
    public static void main(String[] args) {
        // Steps run in the order they are added, and the first failure ends processing: "abc"
        // fails inside Integer::valueOf and never reaches the positivity check.
        InputProcessor<String, Integer> positive = InputProcessor.builder().of(String.class)
                .sanitize(String::trim)
                .validate(s -> s.isEmpty() ? new ProcessFailure.ValidationError.StringIsEmpty() : null)
                .mapTo(Integer::valueOf)
                .validate(n -> n > 0 ? null : new ProcessFailure.ValidationError.NumberMustBeGreaterThan(0))
                .build();
        for (String arg : args) {
            ProcessResult<Integer> result = positive.process(arg);
            System.out.println("\"" + arg + "\" -> "
                    + (result.isSuccess() ? result.getValue() : "failure: " + result.getFailure()));
        }
    }
}
